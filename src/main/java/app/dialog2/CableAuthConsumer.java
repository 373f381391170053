/*
 * Handles the reply to a cable auth token request the same way as the airtime flow. On the success
 * code it opens PaymentAuthenticationActivity with the recipient id, OTP extras and the service
 * "cable". On any other code it closes the progress dialog and shows the server's message.
 */
package app.dialog2;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.fragment.CableFragment;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.animation.AnimationUtils;
import app.util.AppUtils;
import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class CableAuthConsumer implements Consumer {
    public final CableFragment fragment;
    public final String recipientId;

    public CableAuthConsumer(CableFragment fragment, String recipientId) {
        this.fragment = fragment;
        this.recipientId = recipientId;
    }

    @Override
    public void accept(Object o) {
        SendTransactionAuthTokenResponse verificationResponse = (SendTransactionAuthTokenResponse) o;
        // All handling sits behind a check of the app's package name. When the name does not
        // match, the reply is dropped and the progress dialog is left as it is.
        if (fragment.getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {

            if (verificationResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
                Intent intent = new Intent(fragment.getActivity(), PaymentAuthenticationActivity.class);
                intent.putExtra("id", recipientId);
                // The token_digits extra holds whatever AppHelper.putVerificationExtras returns
                // for this intent and response.
                intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", verificationResponse, "verification_key"));
                intent.putExtra("services", "cable");
                fragment.startActivity(intent);
                AnimationUtils.animateActivityTransition(fragment.getActivity());
            } else {
                fragment.progressDialog.dismiss();
                AppUtils.showSuccessMessage(fragment.getActivity(), verificationResponse.getResponse_message());
            }
        }
    }
}
