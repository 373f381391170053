/*
 * Shared close handler for feedback dialogs that simply dismisses the dialog it receives.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;

public final class DismissDialogHandler implements app.dialog.FeedbackDialog.CloseClickListener {
    /**
     * It holds no state, so one instance serves every dialog.
     */
    public static final DismissDialogHandler INSTANCE = new DismissDialogHandler();

    @Override
    public final void onCloseClicked(FeedbackDialog feedbackDialog) {
        feedbackDialog.dialog.dismiss();
    }
}
