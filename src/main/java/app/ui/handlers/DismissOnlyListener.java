/*
 * Closes a feedback dialog by dismissing its inner dialog; having no state, one shared INSTANCE
 * serves every caller.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;

public final class DismissOnlyListener implements FeedbackDialog.CloseClickListener {
    public static final DismissOnlyListener INSTANCE = new DismissOnlyListener();

    @Override
    public final void onCloseClicked(FeedbackDialog feedbackDialog) {
        feedbackDialog.dialog.dismiss();
    }
}
