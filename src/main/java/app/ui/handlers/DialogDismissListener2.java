/*
 * A close-button listener that only dismisses the feedback dialog it is given; it stores no state.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;

public class DialogDismissListener2 implements FeedbackDialog.CloseClickListener {
    public DialogDismissListener2(ForgetPasswordQuestionHandler handler) {
    }

    @Override public void onCloseClicked(FeedbackDialog param) {
        param.dialog.dismiss();
    }
}
