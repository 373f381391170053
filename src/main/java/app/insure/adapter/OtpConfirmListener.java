/*
 * Dialog button listener that calls beginPurchase with "otp" as the first argument. It passes the
 * activity's product code, product id, selected method, extra details and form fields as they
 * stand at click time.
 */
package app.insure.adapter;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.insure.InsuranceFormActivity;

public class OtpConfirmListener implements DialogInterface.OnClickListener {

    public final InsuranceFormActivity activity;

    public OtpConfirmListener(InsuranceFormActivity insuranceFormActivity) {
        this.activity = insuranceFormActivity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.beginPurchase("otp", activity.productCode, activity.productId, activity.selectedMethod, activity.extraDetails, activity.formFields);
    }
}
