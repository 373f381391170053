/*
 * Error consumer for the referral count load. It stops the swipe-refresh spinner so the pull
 * gesture can be used again, then shows a short failure toast.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.dalverix.vuvaalifestyle.view.ReferralActivity;
import io.reactivex.functions.Consumer;

public final class ReferralErrorHandler implements Consumer {
	private final ReferralActivity activity;

	public ReferralErrorHandler(ReferralActivity referralActivity) {
		this.activity = referralActivity;
	}

	@Override
	public final void accept(Object obj) {
		ReferralActivity referralActivity = this.activity;
		Throwable th = (Throwable) obj;
		referralActivity.refreshLayout.setRefreshing(false);
		Toast.makeText(referralActivity, "Failed to Load Referral Count", Toast.LENGTH_SHORT).show();
	}
}
