package app.dialog2;

import android.content.Intent;

import app.util.AppUtils;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import k.a.q.c_2;

/**
 * Handles the response to an auth-token request and, on success, opens the authentication screen
 * for the transaction.
 */
public class AuthTokenConsumer implements c_2 {
    public final BuyPowerFragment fragment;
    public final String transactionId;

    public AuthTokenConsumer(BuyPowerFragment fragment, String transactionId) {
        this.fragment = fragment;
        this.transactionId = transactionId;
    }

    @Override
    public void d(Object o) {
        SendTransactionAuthTokenResponse response = (SendTransactionAuthTokenResponse) o;
        // Nothing runs unless the package name matches exactly.
        if (fragment.o().getPackageName().equals("com.dalverix.vuvaalifestyle")) {

            // On success loadingDialog.b() is not called here; only the failure branch calls it.
            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                Intent intent = new Intent(fragment.k(), PaymentAuthenticationActivity.class);
                intent.putExtra("id", transactionId);
                // putVerificationExtras receives the intent itself, and its return value is stored
                // under "token_digits".
                intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", response, "verification_key"));
                intent.putExtra("services", "airtime");
                fragment.E0(intent);
                f.j.a.c.a.a.e_2.a0(fragment.k());

            } else {
                fragment.loadingDialog.b();
                AppUtils.showSuccessMessage(fragment.k(), response.getResponse_message());
            }
        }
    }
}
