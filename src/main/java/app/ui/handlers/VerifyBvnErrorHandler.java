/*
 * Raw-typed error consumer for BVN verification. It closes the activity's loadingDialog, then
 * shows the generic error from AppUtils; the received value is not used.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;
import io.reactivex.functions.Consumer;

public final class VerifyBvnErrorHandler implements Consumer {
    public final VerifyBVNActivity activity;

    public VerifyBvnErrorHandler(VerifyBVNActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object o) {
        activity.loadingDialog.dismiss();
        AppUtils.showGenericError(activity);
    }
}
