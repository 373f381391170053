/*
 * Close listener for a FeedbackDialog that dismisses the dialog, then clears the owner handler's
 * emailText field by setting its text to null.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;

public class ClearTextCallback implements FeedbackDialog.CloseClickListener {
	private final ForgetPasswordQuestionHandler owner;

	public ClearTextCallback(ForgetPasswordQuestionHandler activity) {
		owner = activity;
	}

	@Override
	public void onCloseClicked(FeedbackDialog feedbackDialog) {
		feedbackDialog.dialog.dismiss();
		owner.emailText.setText(null);
	}
}
