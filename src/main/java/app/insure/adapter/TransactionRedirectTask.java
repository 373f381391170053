/*
 * Runnable that closes the shared loading dialog. If the package name matches the fixed string, it
 * stores the transaction id on the activity and opens OnePayPaymentActivity with the decrypted
 * redirect URL, that id and the service tag "insure".
 */
package app.insure.adapter;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;
import com.dalverix.vuvaalifestyle.view.insure.InsuranceFormActivity;

import app.util.AppUtils;

public class TransactionRedirectTask implements Runnable {
    public final InsuranceFormActivity.InitPaymentCallback activityRef;
    public final IntialElectricityResponse response;

    public TransactionRedirectTask(InsuranceFormActivity.InitPaymentCallback activity, IntialElectricityResponse response) {
        this.activityRef= activity;
        this.response = response;
    }

    @Override
    public void run() {
        // The dialog closes before the package check, so it closes even when no screen is opened.
        AppUtils.loadingDialog.dismiss();
        if (activityRef.activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            // The transaction id is kept on the activity in formSource and also sent as the id
            // extra.
            activityRef.activity.formSource=response.getData().getTransaction_id();
            Intent intent = new Intent(activityRef.activity, OnePayPaymentActivity.class);
            intent.putExtra("url", AppUtils.decrypt(response.getData().getRedirect_url()));
            intent.putExtra("id", activityRef.activity.formSource);
            intent.putExtra("services","insure");
            activityRef.activity.startActivity(intent);
        }
    }
}
