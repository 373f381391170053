/*
 * Back button handler for the BVN verification screen that behaves like the system back press by
 * calling the activity's onBackPressed.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;

public final class VerifyBvnBackClickListener implements View.OnClickListener {
   public final VerifyBVNActivity activity;

   @Override
   public final void onClick(View view) {
      activity.onBackPressed();
   }

   public VerifyBvnBackClickListener(VerifyBVNActivity activity) {
      this.activity = activity;
   }
}
