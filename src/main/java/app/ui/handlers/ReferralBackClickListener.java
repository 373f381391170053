/*
 * Back button listener for the referral screen that calls the activity's onBackPressed, so it acts
 * like the system back key.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.ReferralActivity;

public final class ReferralBackClickListener implements View.OnClickListener {
    private final ReferralActivity activity;

    public ReferralBackClickListener(ReferralActivity referralActivity) {
        this.activity = referralActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
