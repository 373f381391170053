/*
 * Handles the auth-token response of a bulk bank transfer. When the response code matches the
 * fixed code and the package-name check passes, it opens the payment authentication screen for the
 * stored transaction id with an animated transition. Any other code dismisses the loading overlay
 * and shows the server's response message. With a matching code but a different package name,
 * nothing happens and the overlay stays up.
 */
package app.ui.handlers;

import app.animation.AnimationUtils;

import android.content.Intent;

import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.BulkTransferBankActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import io.reactivex.functions.Consumer;

public class BulkTransferAuthHandler implements Consumer<SendTransactionAuthTokenResponse> {
    public final BulkTransferBankActivity activity;
    public final String transactionId;

    public BulkTransferAuthHandler(BulkTransferBankActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void accept(SendTransactionAuthTokenResponse sendTransactionAuthTokenResponse) {
        if (sendTransactionAuthTokenResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            if (activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                Intent intent = new Intent(activity.context, PaymentAuthenticationActivity.class);
                intent.putExtra("id", transactionId);
                // The token_digits extra holds whatever AppHelper.putVerificationExtras returns.
                // That call also receives the intent itself, the auth type and otp pair, the
                // response and the verification key name.
                intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", sendTransactionAuthTokenResponse, "verification_key"));
                intent.putExtra("services","transfer");
                activity.startActivity(intent);

                AnimationUtils.animateActivityTransition(activity.context);
            }
        } else {
            // The overlay is dismissed only on this branch; the matching-code path leaves it to
            // the next screen.
            activity.loadingOverlay.dismiss();
            AppUtils.showSuccessMessage(activity, sendTransactionAuthTokenResponse.getResponse_message());
        }
    }
}
