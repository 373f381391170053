/*
 * Error path for login calls. It logs the throwable under "TAG", dismisses the progress dialog and
 * shows a generic error with no server detail.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.LoginActivity;
import io.reactivex.functions.Consumer;

public class LoginErrorHandler implements Consumer<Throwable> {
    public final LoginActivity activity;

    public LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable th) {
        StringBuilder cause = AppHelper.newBuilder("accept: ");
        AppHelper.logThrowable(th, cause, "TAG");
        activity.progressDialog.dismiss();
        new FeedbackDialog(activity).setFeedback("Error", "Something went wrong", false, 2, "");
    }
}
