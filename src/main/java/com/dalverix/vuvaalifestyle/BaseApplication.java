/*
 * Runs a one-shot inactivity timeout. restartSessionTimer cancels any earlier timer, writes the
 * stored logged-in flag as "false" and schedules one task. If no restart comes first, that task
 * uses currentActivity to open WelcomeBackActivity with type "timeout", but only while
 * BaseActivity.resumed is true.
 */
package com.dalverix.vuvaalifestyle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.SessionAware;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class BaseApplication extends Application {

    public Timer sessionTimer;
    /**
     * Must hold a BaseActivity by the time the task fires: null fails requireNonNull, and any
     * other type fails the cast.
     */
    public SessionAware currentActivity;

    public void restartSessionTimer() {
        // Cancelling the old timer leaves only the newest task pending, so each restart pushes the
        // timeout back instead of adding another.
        if (sessionTimer != null)
            sessionTimer.cancel();

        AppUtils.saveIsLoggedIn(getApplicationContext(), "false");

        sessionTimer = new Timer();
        sessionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("newTAG", "run: ");
                Activity baseActivity = (BaseActivity) currentActivity;
                Objects.requireNonNull(baseActivity);
                Log.d("BaseActivityTAG", "onSessionLogout: timeout " + AppUtils.getIsLoggedIn(baseActivity));

                AppUtils.saveIsLoggedIn(baseActivity.getApplicationContext(), "true");

                if (BaseActivity.resumed) {
                    Log.d("BaseActivityTAG", "onSessionLogout: timeout " + BaseActivity.resumed);
                    // Overwrites the "true" written just above, so on this path the flag ends as
                    // "false". On the other path it stays "true" and no screen opens.
                    AppUtils.saveIsLoggedIn(baseActivity, "false");
                    Intent intent = new Intent(baseActivity, WelcomeBackActivity.class);
                    intent.putExtra("type", "timeout");
                    baseActivity.startActivity(intent);
                } else {
                    Log.d("BaseActivityTAG", "onSessionLogout: " + BaseActivity.resumed);
                }
            }
        }, 240000L); // 4 minutes
    }
}
