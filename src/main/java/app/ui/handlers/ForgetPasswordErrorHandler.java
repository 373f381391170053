/*
 * Error consumer for the forgotten-password request. It dismisses the activity's pickerHelper
 * first, then passes the throwable and the activity to AppUtils.handleError.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.ForgetPasswordActivity;
import io.reactivex.functions.Consumer;

public class ForgetPasswordErrorHandler implements Consumer<Throwable> {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordErrorHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Throwable throwable) {
        activity.pickerHelper.dismiss();
        AppUtils.handleError(throwable, activity);
    }
}
