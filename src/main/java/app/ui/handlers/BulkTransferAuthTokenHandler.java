/*
 * Handles the reply to a request for a transaction authentication token during a bulk transfer.
 * The app must run under its own package name and the reply must carry the one encoded response
 * code checked here. Then it opens the payment authentication screen with the transfer id and
 * verification extras. With any other code it closes the progress helper and shows the server's
 * message. Under any other package name the reply is dropped and nothing on screen changes.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaActivityRef;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.util.AppUtils;
import app.util2.AppHelper;
import app.animation.AnimationUtils;
import io.reactivex.functions.Consumer;

public class BulkTransferAuthTokenHandler implements Consumer<SendTransactionAuthTokenResponse> {
    public final BulkTransferVuvaaActivityRef bulkRef;
    public final String id;

    public BulkTransferAuthTokenHandler(BulkTransferVuvaaActivityRef bulkRef, String id) {
        this.bulkRef = bulkRef;
        this.id = id;
    }

    /**
     * The response code is compared in its raw encoded form, with no decryption, so it must match
     * exactly.
     */
    @Override public void accept(SendTransactionAuthTokenResponse response) {
            if (bulkRef.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                    Intent intent = new Intent(bulkRef.context, PaymentAuthenticationActivity.class);
                    intent.putExtra("id", id);
                    // The "token_digits" extra holds whatever AppHelper.putVerificationExtras
                    // returns after it is given this intent, the response and the key names.
                    intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", response, "verification_key"));
                    intent.putExtra("services", "transfer");
                    bulkRef.startActivity(intent);
                    // The transition animation runs straight after startActivity so that it
                    // applies to this screen change.
                    AnimationUtils.animateActivityTransition(bulkRef.context);

                } else {

                    // The progress helper is closed before the message appears, so it does not
                    // stay up behind it.
                    bulkRef.progressHelper.dismiss();
                    AppUtils.showSuccessMessage(bulkRef, response.getResponse_message());

                }
            }

    }
}
