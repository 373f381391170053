/*
 * Handles the send-OTP response for DataFragment. When the first fixed response code matches, it
 * opens PaymentAuthenticationActivity with the transaction id, the verification extras and
 * "services" set to "data". Any other code closes the progress dialog and shows the server's
 * message.
 */
package app.dialog2;

import app.animation.AnimationUtils;

import android.content.Intent;

import app.util.AppUtils;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import io.reactivex.functions.Consumer;

public class DataOtpConsumer implements Consumer<SendTransactionAuthTokenResponse> {
    public final DataFragment fragment;
    /**
     * Passed in from OtpDialogClickListener, so this is the same id the token request used; it
     * becomes the "id" extra.
     */
    public final String transactionId;

    public DataOtpConsumer(DataFragment dataFragment, String str) {
        this.fragment = dataFragment;
        this.transactionId = str;
    }

    @Override
    public void accept(SendTransactionAuthTokenResponse sendTransactionAuthTokenResponse) {
        if (sendTransactionAuthTokenResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Intent intent = new Intent(this.fragment.getActivity(), PaymentAuthenticationActivity.class);
            intent.putExtra("id", this.transactionId);
            // AppHelper.putVerificationExtras receives the intent and the response, and its return
            // value is stored under "token_digits".
            intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", sendTransactionAuthTokenResponse, "verification_key"));
            intent.putExtra("services", "data");
            this.fragment.startActivity(intent);
            // The transition animation runs after startActivity, so it applies to the screen
            // change just requested.
            AnimationUtils.animateActivityTransition(this.fragment.getActivity());
            return;
        }
        // Any other code shows the server's response message through showSuccessMessage. The
        // success path never calls progressDialog.dismiss().
        this.fragment.progressDialog.dismiss();
        AppUtils.showSuccessMessage(this.fragment.getActivity(), sendTransactionAuthTokenResponse.getResponse_message());
    }
}
