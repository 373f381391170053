/*
 * Runs when the feedback dialog on the BVN screen is closed. If the activity recorded that a
 * username was provided, it opens the dashboard; otherwise it finishes the verification screen,
 * returning to the one below it.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;

public final class BvnSuccessDismissListener implements FeedbackDialog.CloseClickListener {
   public final VerifyBVNActivity activity;

   @Override
   public final void onCloseClicked(FeedbackDialog feedbackDialog) {
      VerifyBVNActivity activity = this.activity;
      if (activity.usernameProvided) {
         AppUtils.openActivity(activity, DashboardDefaultActivity.class);
      } else {
         activity.finish();
      }
   }

   public BvnSuccessDismissListener(VerifyBVNActivity activity) {
      this.activity = activity;
   }
}
