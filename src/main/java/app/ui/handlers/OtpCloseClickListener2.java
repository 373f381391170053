/*
 * Stateless close handler shared through its single INSTANCE; closing only dismisses the feedback
 * dialog, with no further navigation.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;

public final class OtpCloseClickListener2 implements FeedbackDialog.CloseClickListener {
   public static final OtpCloseClickListener2 INSTANCE = new OtpCloseClickListener2();

   @Override
   public final void onCloseClicked(FeedbackDialog feedbackDialog) {
      feedbackDialog.dialog.dismiss();
   }
}
