/*
 * Dialog button listener that dismisses the clicked dialog, whatever button index arrives.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.BulkTransferBankBeneficiaryActivity;

public class BulkTransferDismissListener implements DialogInterface.OnClickListener {
	public BulkTransferDismissListener(BulkTransferBankBeneficiaryActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
