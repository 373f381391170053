/*
 * Error path for a bulk transfer request: closes the activity's loading dialog, then shows the
 * shared generic error message.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class BulkTransferErrorCallback implements Consumer<Throwable> {
    public final BulkTransferVuvaaBeneficiaryActivity activity;

    public BulkTransferErrorCallback(BulkTransferVuvaaBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable o) {
        // The throwable is neither logged nor inspected, so every failure looks the same to the
        // user.
        activity.loadingDialog.dismiss();
        AppUtils.showGenericError(activity);

    }
}
