/*
 * A dialog button listener that asks the bulk transfer beneficiary screen to submit the transfer,
 * passing "otp".
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.BulkTransferBankBeneficiaryActivity;

public class BulkTransferOtpClickListener implements DialogInterface.OnClickListener {
    public final BulkTransferBankBeneficiaryActivity activity;

    public BulkTransferOtpClickListener(BulkTransferBankBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

            // The which argument is ignored, so every button this listener is attached to makes
            // the same call.
            this.activity.submitTransfer("otp");

    }
}
