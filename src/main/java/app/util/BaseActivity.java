/*
 * Base screen that ties each activity into the application's session timer. On create it registers
 * itself as the current activity and restarts the timer. On resume it reads a stored string flag.
 * If the flag is "true", it resets the flag and opens the welcome-back screen with type "timeout".
 * Otherwise it restarts the timer. A user interaction also restarts the timer, but only while the
 * flag is "false".
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dalverix.vuvaalifestyle.BaseApplication;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

public abstract class BaseActivity extends AppCompatActivity implements SessionAware {


    /**
     * Static, so it reflects whichever BaseActivity was last resumed or paused, across all
     * instances.
     */
    public static boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getApplication()).currentActivity = this;
        ((BaseApplication) getApplication()).restartSessionTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Log.d("BaseActivityTAG", "onResume: SessionTimedout -> " + AppUtils.getIsLoggedIn(this));

        // contentEquals on the returned value throws if that value is null.
        if (AppUtils.getIsLoggedIn(this).contentEquals("true")) {
            showTimeoutWindow();
            // Cleared before the welcome-back screen starts, so the next resume takes the
            // timer-restart branch instead of redirecting again.
            AppUtils.saveIsLoggedIn(this, "false");
            Intent intent = new Intent(this, WelcomeBackActivity.class);
            intent.putExtra("type", "timeout");
            startActivity(intent);
        } else {
            BaseApplication application = (BaseApplication) getApplication();
            Log.d("MyAppTAG", "onUserInteracted: sessionStarted");
            application.restartSessionTimer();
        }

    }


    @Override
    public void onUserInteraction() {
        Log.d("BaseActivityTAG", "onUserInteraction: screen tapped");
        // Any value other than exactly "false" leaves the timer alone.
        if (AppUtils.getIsLoggedIn(this).contentEquals("false")) {
            BaseApplication application = (BaseApplication) getApplication();
            Log.d("MyAppTAG", "onUserInteracted: sessionStarted");
            application.restartSessionTimer();
        }
    }

    public void showTimeoutWindow() {
        Log.d("BaseActivityTAG", "showTimedOutWindow: shwonglskdjflsd");
    }


    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }


}
