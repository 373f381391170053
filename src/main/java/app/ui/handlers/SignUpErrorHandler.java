/*
 * Raw-typed error consumer for sign-up requests. It closes the activity's loadingDialog and shows
 * the generic error from AppUtils, whatever value it receives.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.SignUpActivity;
import io.reactivex.functions.Consumer;

public final class SignUpErrorHandler implements Consumer {
    public final SignUpActivity activity;

    public SignUpErrorHandler(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Object o) {
        activity.loadingDialog.dismiss();
        AppUtils.showGenericError(activity);
    }
}
