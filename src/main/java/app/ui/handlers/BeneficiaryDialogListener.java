/*
 * Dialog button listener that only dismisses the dialog, whatever button was pressed. The activity
 * passed to the constructor is not kept.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;

public class BeneficiaryDialogListener implements DialogInterface.OnClickListener {
    public BeneficiaryDialogListener(BulkTransferVuvaaBeneficiaryActivity activity) { }
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
