/*
 * Runnable that hides leftTokenText on the activity held by the owning OtpTokenSentHandler. GONE
 * also frees its layout space.
 */
package app.ui.handlers;

import android.view.View;

public class ProgressHideRunnable implements Runnable {
	private final OtpTokenSentHandler host;

	public ProgressHideRunnable(OtpTokenSentHandler activity) {
		this.host = activity;
	}

	@Override
	public void run() {
        this.host.activity.leftTokenText.setVisibility(View.GONE);
	}
}
