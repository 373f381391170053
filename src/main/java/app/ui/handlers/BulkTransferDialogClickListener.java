/*
 * Dialog button handler that asks the bulk transfer activity to submit the transfer with the "otp"
 * mode.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;

public class BulkTransferDialogClickListener implements DialogInterface.OnClickListener {
    public final BulkTransferVuvaaBeneficiaryActivity activity;

    public BulkTransferDialogClickListener(BulkTransferVuvaaBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button sharing this listener triggers the same
        // submission.
        activity.submitTransfer("otp");
    }
}
