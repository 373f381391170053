/*
 * Error consumer for bulk transfer requests. For any throwable it dismisses the loading overlay
 * and then shows the generic error; the throwable itself is not logged or inspected.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.BulkTransferBankActivity;
import io.reactivex.functions.Consumer;

public class BulkTransferErrorHandler implements Consumer<Throwable> {

    public final BulkTransferBankActivity activity;

    public BulkTransferErrorHandler(BulkTransferBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.loadingOverlay.dismiss();
        AppUtils.showGenericError(activity);
    }
}
