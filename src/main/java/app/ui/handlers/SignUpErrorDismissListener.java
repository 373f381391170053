/*
 * Closes a sign-up feedback dialog by dismissing the dialog it wraps whenever its close control is
 * clicked.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.SignUpActivity;

import app.dialog.FeedbackDialog;

public class SignUpErrorDismissListener implements FeedbackDialog.CloseClickListener {
    public SignUpErrorDismissListener(SignUpActivity.SignUpClickListener signUpCallback) {
    }

    @Override
    public void onCloseClicked(FeedbackDialog feedbackDialog) {
        feedbackDialog.dialog.dismiss();
    }
}
