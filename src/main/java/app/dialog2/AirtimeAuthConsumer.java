/*
 * Handles the reply to an airtime auth token request, which AirtimeOtpClickListener delivers on
 * the main thread. On the success code it opens PaymentAuthenticationActivity for the recipient
 * with OTP extras and the service "airtime". On any other code it closes the fragment's progress
 * dialog and shows the server's message.
 */
package app.dialog2;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.animation.AnimationUtils;
import app.util.AppUtils;
import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class AirtimeAuthConsumer implements Consumer {
    public final AirtimeFragment fragment;
    public final String recipientId;

    public AirtimeAuthConsumer(AirtimeFragment fragment, String recipientId) {
        this.fragment = fragment;
        this.recipientId = recipientId;
    }

    @Override
    public void accept(Object o) {

        SendTransactionAuthTokenResponse verificationResponse = (SendTransactionAuthTokenResponse) o;
        // Only this exact response code opens the authentication screen, and on that path the
        // progress dialog is not dismissed here.
        if (verificationResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Intent intent = new Intent(fragment.getActivity(), PaymentAuthenticationActivity.class);
            intent.putExtra("id", recipientId);
            // The token_digits extra holds whatever AppHelper.putVerificationExtras returns for
            // this intent and response.
            intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", verificationResponse, "verification_key"));
            intent.putExtra("services", "airtime");
            fragment.startActivity(intent);
            AnimationUtils.animateActivityTransition(fragment.getActivity());
        } else {
            fragment.progressDialog.dismiss();
            AppUtils.showSuccessMessage(fragment.getActivity(), verificationResponse.getResponse_message());
        }
    }
}
