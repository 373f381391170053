/*
 * Shared stateless close handler for FeedbackDialog: any close tap dismisses the dialog held by
 * the FeedbackDialog that reported it.
 */
package app.flight.search;

import app.dialog.FeedbackDialog;

public final class DialogDismissAction implements FeedbackDialog.CloseClickListener {

    public static final DialogDismissAction INSTANCE = new DialogDismissAction();

    @Override // app.dialog.FeedbackDialog.CloseClickListener
    public final void onCloseClicked(FeedbackDialog feedbackDialog) {
        feedbackDialog.dialog.dismiss();
    }
}
