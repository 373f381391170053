/*
 * Failure handler for the chat restore-id lookup started by LoginErrorHandler2. It logs the lookup
 * error, saves remote as false and the restore id as empty, and calls onRestoreFailed with the
 * original login error and login id rather than the lookup's error.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class LoginRestoreErrorHandler implements Consumer<Throwable> {
    public final LoginErrorHandler2 parent;
    public final Throwable error;

    public LoginRestoreErrorHandler(LoginErrorHandler2 parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void accept(Throwable throwable) {
        AppHelper.logThrowable(throwable, new StringBuilder().append("Error: "), "LoginActivityTAG");

        AppUtils.saveRemote(parent.activity, false);
        parent.activity.onRestoreFailed(error,parent.loginId);

        AppUtils.saveRestore(parent.activity, "");
        Log.d("LoginActivityTAG", "accept: failed to get restore id");
    }
}
