/*
 * Shared close handler for feedback dialogs on the forgot-password screen. It has no fields, so
 * the single INSTANCE can be reused, and closing only dismisses the dialog.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;
import com.dalverix.vuvaalifestyle.view.ForgetPasswordActivity;

public final class ForgetPasswordDismissListener implements FeedbackDialog.CloseClickListener {
    public static final ForgetPasswordDismissListener INSTANCE = new ForgetPasswordDismissListener();

    @Override
    public final void onCloseClicked(FeedbackDialog feedbackDialog) {
        int flag = ForgetPasswordActivity.DEFAULT_FLAG;
        feedbackDialog.dialog.dismiss();
    }
}
