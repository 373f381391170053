package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.SignUpActivity;
import k.a.q.c_2;

public final class SignUpErrorHandler implements c_2 {
    public final SignUpActivity activity;

    public SignUpErrorHandler(SignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Any failure of the sign-up request closes the loading dialog and shows one generic error.
     */
    @Override public void d(Object o) {
        activity.loadingDialog.dismiss();
        AppUtils.showGenericError(activity);
    }
}
