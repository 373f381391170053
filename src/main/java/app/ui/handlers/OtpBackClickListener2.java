/*
 * Back button handler for the OTP verification screen that behaves like the system back press by
 * calling the activity's onBackPressed.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.OtpVerifyActivity;

public final class OtpBackClickListener2 implements View.OnClickListener {
   public final OtpVerifyActivity activity;

   @Override
   public final void onClick(View view) {
      activity.onBackPressed();
   }

   public OtpBackClickListener2(OtpVerifyActivity activity) {
      this.activity = activity;
   }
}
