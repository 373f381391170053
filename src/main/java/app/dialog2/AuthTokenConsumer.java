/*
 * Handles a SendTransactionAuthTokenResponse for a BuyPowerFragment transaction. It either opens
 * PaymentAuthenticationActivity or shows the server's message. The transaction id given at
 * construction is passed on as the "id" extra. Nothing happens unless the fragment's context
 * reports the expected package name.
 */
package app.dialog2;

import app.animation.AnimationUtils;

import android.content.Intent;

import app.util.AppUtils;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import io.reactivex.functions.Consumer;

public class AuthTokenConsumer implements Consumer<SendTransactionAuthTokenResponse> {
    public final BuyPowerFragment fragment;
    public final String transactionId;

    public AuthTokenConsumer(BuyPowerFragment fragment, String transactionId) {
        this.fragment = fragment;
        this.transactionId = transactionId;
    }

    @Override
    public void accept(SendTransactionAuthTokenResponse response) {
        if (fragment.getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {

            // On success loadingDialog.dismiss() is not called here; only the failure branch calls it.
            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                Intent intent = new Intent(fragment.getActivity(), PaymentAuthenticationActivity.class);
                intent.putExtra("id", transactionId);
                // The token_digits value is whatever AppHelper.putVerificationExtras returns,
                // given this intent, the auth_type and otp pair, the response and the
                // verification_key name.
                intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", response, "verification_key"));
                intent.putExtra("services", "power");
                fragment.startActivity(intent);
                // The transition animation is requested only after startActivity has been called.
                AnimationUtils.animateActivityTransition(fragment.getActivity());

            } else {
                fragment.loadingDialog.dismiss();
                AppUtils.showSuccessMessage(fragment.getActivity(), response.getResponse_message());
            }
        }
    }
}
