/*
 * Error consumer for the bulk-transfer screen. Any throwable hides the activity's loading overlay
 * first and then shows AppUtils' generic error message, so the overlay is gone before the error
 * appears.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.BulkTransferBankBeneficiaryActivity;
import io.reactivex.functions.Consumer;

public class BulkTransferErrorHandler2 implements Consumer {
	private final BulkTransferBankBeneficiaryActivity activity;

	public BulkTransferErrorHandler2(BulkTransferBankBeneficiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object obj) {
		Throwable throwable = (Throwable) obj;
		this.activity.loadingOverlay.dismiss();
		AppUtils.showGenericError(this.activity);
	}
}
