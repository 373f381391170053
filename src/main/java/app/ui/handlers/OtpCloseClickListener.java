/*
 * Stateless close handler, shared through INSTANCE, that only dismisses the feedback dialog's
 * underlying dialog.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;

public final class OtpCloseClickListener implements FeedbackDialog.CloseClickListener {
   public static final OtpCloseClickListener INSTANCE = new OtpCloseClickListener();

   @Override
   public final void onCloseClicked(FeedbackDialog feedbackDialog) {
      feedbackDialog.dialog.dismiss();
   }
}
