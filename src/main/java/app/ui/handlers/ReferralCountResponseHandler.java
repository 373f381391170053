/*
 * Handles a referral count response. It stops the swipe-refresh spinner, shows the decrypted count
 * with a friend or friends suffix, and saves the still-encrypted count under referralCount in
 * MY_PREFS_NAME.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.ReferralCountResponse;
import com.dalverix.vuvaalifestyle.view.ReferralActivity;
import io.reactivex.functions.Consumer;

public final class ReferralCountResponseHandler implements Consumer<ReferralCountResponse> {
    public final ReferralActivity activity;

    public ReferralCountResponseHandler(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(ReferralCountResponse response) {
        this.activity.refreshLayout.setRefreshing(false);
        String count = AppUtils.decrypt(response.getData().getReferral_count());
        // Only the exact text 1 is singular. Example: 1 gives 1 friend, 0 gives 0 friends and 12
        // gives 12 friends.
        String suffix = count.contentEquals((CharSequence) "1") ? " friend" : " friends";
        String text = count + suffix;
        this.activity.referralCountView.setText((CharSequence) text);
        // The stored value is the raw response field, so code that reads referralCount must
        // decrypt it.
        String referralCount = response.getData().getReferral_count();

        SharedPreferences prefs = activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("referralCount", referralCount);
        editor.apply();
        editor.commit();
    }
}
