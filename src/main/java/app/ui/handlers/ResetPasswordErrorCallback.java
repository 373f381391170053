/*
 * Failure handler for the password reset request. It logs the throwable, closes the loading dialog
 * held in AppUtils, and then shows an AppUtils dialog in mode 1 with the fixed "An Error Occurred"
 * and "Error" texts.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.ResetPasswordActivity;
import io.reactivex.functions.Consumer;

import app.util.AppUtils;
import app.util2.AppHelper;

public class ResetPasswordErrorCallback implements Consumer<Throwable> {
    public final ResetPasswordActivity activity;

    public ResetPasswordErrorCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable o) {
        AppHelper.logThrowable((Throwable) o, new StringBuilder("accept: "), "TAG");
        AppUtils.loadingDialog.dismiss();
        AppUtils.showLoadingDialogWithTitle(activity, 1, "An Error Occurred", "Error");
    }
}
