/*
 * Closes the invalid-referral feedback dialog by dismissing its inner dialog when its close
 * control is clicked.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;

public class ReferralErrorDismissListener implements FeedbackDialog.CloseClickListener {
    public ReferralErrorDismissListener(VerifyReferralResultHandler verifyReferralResultHandler) {
    }

    @Override
    public void onCloseClicked(FeedbackDialog feedbackDialog) {
        feedbackDialog.dialog.dismiss();
    }
}
