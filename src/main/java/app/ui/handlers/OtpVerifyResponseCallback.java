/*
 * Handles the phone verification reply on the OTP screen. It closes the loading dialog first in
 * every case. A response code matching the fixed constant opens the registration success screen;
 * any other code builds a FeedbackDialog with the decrypted server message.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.model.api.response.VerifyPhoneResponse;
import com.dalverix.vuvaalifestyle.view.OtpVerifyActivity;
import com.dalverix.vuvaalifestyle.view.RegisterSuccessActivity;
import io.reactivex.functions.Consumer;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;

public final class OtpVerifyResponseCallback implements Consumer<VerifyPhoneResponse> {
   public final OtpVerifyActivity activity;

   @Override
   public final void accept(VerifyPhoneResponse o) {
      OtpVerifyActivity activity = this.activity;
      VerifyPhoneResponse response = (VerifyPhoneResponse) o;
      activity.loadingDialog.dismiss();
      // The code is compared with contentEquals, so a null response code would not reach either
      // branch.
      if (response.getResponseCode().contentEquals("u5Czt7wY7Vw=")) {
         AppUtils.openActivity(activity, RegisterSuccessActivity.class);
      } else {
         FeedbackDialog dialog = new FeedbackDialog(activity);
         dialog.setFeedback("Error", AppUtils.decrypt(response.getResponseMessage()), false, 2, "Done");
         // Closing this error dialog only dismisses it, leaving the OTP screen in place.
         dialog.closeListener = OtpCloseClickListener.INSTANCE;
      }
   }

   public OtpVerifyResponseCallback(OtpVerifyActivity activity) {
      this.activity = activity;
   }
}
