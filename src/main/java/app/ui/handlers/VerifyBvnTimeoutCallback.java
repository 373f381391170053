/*
 * Timeout callback for the BVN screen that sends the user to the welcome-back screen only once.
 * The activity's timeoutHandled flag is set after the first call, so later timeouts neither start
 * another screen nor finish again. The boolean argument is ignored.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker.TimeoutCallback;
import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

public final class VerifyBvnTimeoutCallback implements TimeoutCallback {
    public final VerifyBVNActivity activity;

    public VerifyBvnTimeoutCallback(VerifyBVNActivity activity) {
        this.activity = activity;
    }

    @Override public void onTimeout(boolean he_da_whiracle) {
        if (!activity.timeoutHandled) {
            activity.startActivity(new Intent(activity, WelcomeBackActivity.class));
            activity.finish();
        }
        activity.timeoutHandled = true;
    }
}
