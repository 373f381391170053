/*
 * Validates the BVN field before submission. An empty field, fewer than 11 characters, or a true
 * AppUtils.isShorterThan(bvnEditText, 3) each produce an error FeedbackDialog with its own
 * message. Otherwise the handler picks a username and password and calls the activity's submitBvn
 * with them and the entered BVN.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;

public final class VerifyBvnClickListener implements View.OnClickListener {
   public final VerifyBVNActivity activity;

   @Override
   public final void onClick(View view) {
      VerifyBVNActivity activity = this.activity;
      FeedbackDialog dialog;
      String message;
      if (AppUtils.getText(activity.bvnEditText).isEmpty()) {
         dialog = new FeedbackDialog(activity);
         message = "kindly enter your BVN";
      } else if (AppUtils.getText(activity.bvnEditText).length() < 11) {
         dialog = new FeedbackDialog(activity);
         message = "BVN cannot be less than 11 digits";
      } else {
         if (!AppUtils.isShorterThan(activity.bvnEditText, 3)) {
            String username;
            String password;
            // credentials come from the intent when present, otherwise from the saved login
            if (activity.getIntent().getStringExtra("username") != null
                  && !activity.getIntent().getStringExtra("username").isEmpty()) {
               username = activity.getIntent().getStringExtra("username");
               password = activity.getIntent().getStringExtra("password");
               Log.d("VerifyBVNActivityTAG", "onCreate: " + username);
            } else {
               username = AppUtils.getUsername(activity);
               password = AppUtils.getDecryptedPassword(activity);
            }
            activity.submitBvn(username, AppUtils.getText(activity.bvnEditText), password);
            // Returning here skips the shared setFeedback call below, which only runs for the
            // three error cases.
            return;
         }
         dialog = new FeedbackDialog(activity);
         message = "Invalid BVN";
      }
      // All three error paths share this call, differing only in the message.
      dialog.setFeedback("Error", message, false, 2, "");
   }

   public VerifyBvnClickListener(VerifyBVNActivity activity) {
      this.activity = activity;
   }
}
