package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaBeneficiaryActivity;

import app.util.AppUtils;

/**
 * Error path: dismisses the loading dialog and shows the generic error, whatever the error was.
 */
public class BulkTransferErrorCallback implements k.a.q.c_2 {
    public final BulkTransferVuvaaBeneficiaryActivity activity;

    public BulkTransferErrorCallback(BulkTransferVuvaaBeneficiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object o) {
        activity.loadingDialog.dismiss();
        AppUtils.showGenericError(activity);

    }
}
