/*
 * Handles the reply to a transaction authorization token request during bulk transfer. On the
 * fixed response code it closes the loading dialog and opens the payment authentication screen.
 * The intent carries the transaction id, the auth type, extras built by
 * AppHelper.putVerificationExtras, the digit value that helper returns, and the service name
 * "transfer". Any other code closes the dialog and shows the server message.
 */
package app.ui.handlers;

import app.animation.AnimationUtils;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import io.reactivex.functions.Consumer;

import app.util.AppUtils;
import app.util2.AppHelper;

public class PaymentAuthCallback implements Consumer<SendTransactionAuthTokenResponse> {
    public final BulkTransferVuvaaBeneficiaryActivity activity;
    /**
     * Supplied at construction and forwarded unchanged as the "id" extra.
     */
    public final String transactionId;

    public PaymentAuthCallback(BulkTransferVuvaaBeneficiaryActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void accept(SendTransactionAuthTokenResponse response) {
        // Nothing in this method runs unless the running app's package name matches this exact
        // value.
        if (activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                activity.loadingDialog.dismiss();
                Intent intent = new Intent(activity.transferContext, PaymentAuthenticationActivity.class);
                intent.putExtra("id", transactionId);
                // The helper receives the intent and the response; the string it returns becomes
                // the "token_digits" extra.
                final String tokenDigits = AppHelper.putVerificationExtras(intent, "auth_type", "otp", response, "verification_key");
                intent.putExtra("token_digits", tokenDigits);
                intent.putExtra("services", "transfer");
                activity.startActivity(intent);
                AnimationUtils.animateActivityTransition(activity.transferContext);
            } else {
                activity.loadingDialog.dismiss();
                AppUtils.showSuccessMessage(activity, response.getResponse_message());
            }

        }
    }
}
