/*
 * Handles a FundWalletResponse for FundWalletSheet. The fixed success code opens
 * OnePayPaymentActivity with the decrypted redirect URL, the transaction id and the "fundwallet"
 * service. Any other code shows the decrypted message as an error on the stored view.
 */
package app.dialog2;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.model.api.response.FundWalletResponse;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;

import io.reactivex.functions.Consumer;

public class FundWalletConsumer implements Consumer<FundWalletResponse> {
    public final FundWalletSheet fragment;
    public final View view;

    public FundWalletConsumer(FundWalletSheet fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void accept(FundWalletResponse response) {
        if (fragment.getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {

            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                Intent i = new Intent(fragment.getContext(), OnePayPaymentActivity.class);
                i.putExtra("url", AppUtils.decrypt(response.getData().getRedirect_url()));
                i.putExtra("id", response.getData().getTransaction_id());
                i.putExtra("services", "fundwallet");
                fragment.startActivity(i);

            } else {
                fragment.showError(view, AppUtils.decrypt(response.getResponse_message()));
            }

            // The progress dialog is closed after either branch, but not at all when the package
            // check fails.
            fragment.progressDialog.dismiss();
        }
    }
}
