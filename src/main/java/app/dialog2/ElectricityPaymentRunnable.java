/*
 * Runnable that closes the shared loading dialog in AppUtils. Then, while the fragment still has a
 * context with the expected package name, it records the response's transaction id in
 * fragment.customerId and opens OnePayPaymentActivity with the decrypted redirect URL, that id and
 * the "power" service.
 */
package app.dialog2;

import android.content.Intent;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;
import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

public class ElectricityPaymentRunnable implements Runnable {
    public final BuyPowerFragment.ElectricityResponseHandler owner;
    public final IntialElectricityResponse response;

    public ElectricityPaymentRunnable(BuyPowerFragment.ElectricityResponseHandler owner, IntialElectricityResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // The dialog is closed before the context check, so it closes even when the fragment has
        // lost its context.
        AppUtils.loadingDialog.dismiss();
        if (owner.fragment.getContext() != null && owner.fragment.getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            owner.fragment.customerId = response.getData().getTransaction_id();
            Intent i = new Intent(owner.fragment.getContext(), OnePayPaymentActivity.class);
            i.putExtra("url", AppUtils.decrypt(response.getData().getRedirect_url()));
            i.putExtra("id", owner.fragment.customerId);
            i.putExtra("services", "power");
            owner.fragment.startActivity(i);
        }
    }
}
