/*
 * Success handler for the OTP request started by OtpSendListener. When the response code matches
 * the expected value, it opens PaymentAuthenticationActivity with number as id, the verification
 * extras and the service name, and leaves the loading overlay up. Any other code hides the overlay
 * and shows the server's response message.
 */
package app.flight.search;

import app.animation.AnimationUtils;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.util.AppUtils;
import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class OtpResponseCallback implements Consumer<SendTransactionAuthTokenResponse> {
  public final TravelSummary summary;
  public final String number;

  @Override
  public void accept(SendTransactionAuthTokenResponse otp) {
    SendTransactionAuthTokenResponse response = (SendTransactionAuthTokenResponse) otp;
    // Continue only when running under the expected application package
    if (summary.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
      if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
        Intent intent = new Intent(summary, PaymentAuthenticationActivity.class);
        // This is the same number the OTP was requested for in OtpSendListener.
        intent.putExtra("id",number);
        String s = AppHelper.putVerificationExtras(intent, "auth_type", "otp", response, "verification_key");
        intent.putExtra("token_digits",s);
        intent.putExtra("services","airtime");
        summary.startActivity(intent);
        AnimationUtils.animateActivityTransition(summary);
      } else {
        summary.loadingHelper.dismiss();
        AppUtils.showSuccessMessage(summary,response.getResponse_message());
      }
    }
  }

  public OtpResponseCallback(TravelSummary summary, String number) {
    this.summary = summary;
    this.number = number;
  }
}
