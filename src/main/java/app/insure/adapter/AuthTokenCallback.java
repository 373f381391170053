/*
 * Handles the response to a transaction auth-token request from the insurance form. On the
 * expected response code it opens PaymentAuthenticationActivity with the transaction id, the
 * verification extras and the service tag "in", then animates the transition. On any other code it
 * closes the loading helper and shows the server's message.
 */
package app.insure.adapter;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.insure.InsuranceFormActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.util.AppUtils;
import app.util2.AppHelper;

import app.animation.AnimationUtils;

import io.reactivex.functions.Consumer;

public class AuthTokenCallback implements Consumer<SendTransactionAuthTokenResponse> {
    public final InsuranceFormActivity activity;
    public final String transactionId;

    public AuthTokenCallback(InsuranceFormActivity activity, String transactionId) {
        this.activity= activity;
        this.transactionId=transactionId;
    }

    @Override
    public void accept(SendTransactionAuthTokenResponse response) {
        // When the package name differs from the fixed string, neither branch runs. Nothing is
        // opened, and the loading helper stays open.
        if (activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                Intent intent = new Intent(activity, PaymentAuthenticationActivity.class);
                intent.putExtra("id", transactionId);
                // The intent and the response both go to AppHelper.putVerificationExtras, and
                // whatever it returns is stored as the token_digits extra.
                intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent,"auth_type","otp",response,"verification_key"));
                intent.putExtra("services", "in");
                activity.startActivity(intent);
                AnimationUtils.animateActivityTransition(activity);
            } else {
                // Only this failure branch runs loadingHelper.dismiss() here.
                activity.loadingHelper.dismiss();
                AppUtils.showSuccessMessage(activity, response.getResponse_message());
            }
        }
    }
}
