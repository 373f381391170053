package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;
import k.a.q.c_2;

public final class VerifyBvnErrorHandler implements c_2 {
    public final VerifyBVNActivity activity;

    public VerifyBvnErrorHandler(VerifyBVNActivity activity) {
        this.activity = activity;
    }

    /**
     * Any failure closes the loading dialog and shows the generic error.
     */
    @Override public void d(Object o) {
        activity.loadingDialog.dismiss();
        AppUtils.showGenericError(activity);
    }
}
