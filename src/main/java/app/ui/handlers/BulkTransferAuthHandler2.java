/*
 * Handles the auth-token response of a bulk transfer. On the expected response code it opens
 * PaymentAuthenticationActivity with the id given at construction, a "transfer" services value and
 * the verification extras. On any other code it dismisses the activity's loading overlay and shows
 * the response message.
 */
package app.ui.handlers;

import app.animation.AnimationUtils;

import android.content.Intent;

import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.view.BulkTransferBankBeneficiaryActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import io.reactivex.functions.Consumer;

public class BulkTransferAuthHandler2 implements Consumer {
	private final String restoreId;

	private final BulkTransferBankBeneficiaryActivity activity;

	public BulkTransferAuthHandler2(BulkTransferBankBeneficiaryActivity activity, String restoreId) {
		this.activity = activity;
		this.restoreId = restoreId;
	}

	@Override
	public void accept(Object obj) {
		SendTransactionAuthTokenResponse tokenResponse = (SendTransactionAuthTokenResponse) obj;
        if (tokenResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
			// The payment screen opens only when the running package name equals this fixed name.
			// Otherwise nothing happens on this branch and the loading overlay is left as it is.
			if (this.activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
				Intent intent = new Intent(this.activity.context, PaymentAuthenticationActivity.class);
				intent.putExtra("id", this.restoreId);
				// The token_digits extra holds whatever AppHelper.putVerificationExtras returns;
				// the helper also receives the intent itself.
				intent.putExtra("token_digits", AppHelper.putVerificationExtras(intent, "auth_type", "otp", tokenResponse, "verification_key"));
				intent.putExtra("services", "transfer");
				this.activity.startActivity(intent);
                AnimationUtils.animateActivityTransition(this.activity.context);
			}
		} else {
			this.activity.loadingOverlay.dismiss();
			AppUtils.showSuccessMessage(this.activity, tokenResponse.getResponse_message());
		}
	}
}
