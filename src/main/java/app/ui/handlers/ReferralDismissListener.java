/*
 * Close handler used from sign-up that dismisses the feedback dialog and does nothing else.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.SignUpActivity;

import app.dialog.FeedbackDialog;

public class ReferralDismissListener implements FeedbackDialog.CloseClickListener {
    public ReferralDismissListener(SignUpActivity signUpActivity) {
    }

    @Override
    public void onCloseClicked(FeedbackDialog feedbackDialog) {
        feedbackDialog.dialog.dismiss();
    }
}
