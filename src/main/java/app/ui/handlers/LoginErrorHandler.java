package app.ui.handlers;

import app.dialog.FeedbackDialog;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.LoginActivity;

public class LoginErrorHandler implements k.a.q.c_2 {
    public final LoginActivity activity;

    public LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object o) {
        Throwable th = (Throwable) o;
        StringBuilder cause = AppHelper.newBuilder("accept: ");
        AppHelper.logError(th, cause, "TAG");
        // b() runs on the progress dialog before the generic error shows. The throwable goes only
        // to the log.
        activity.progressDialog.b();
        new FeedbackDialog(activity).setFeedback("Error", "Something went wrong", false, 2, "");
    }
}
