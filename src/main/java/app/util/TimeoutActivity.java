/*
 * Adds an inactivity watchdog to BaseActivity. Each resume sets the timeout length and a callback
 * in static fields of TimedDogXWorker, then enqueues a one-time WorkManager request for that
 * worker. Because the fields are static, the screen resumed most recently owns them. onPostResume
 * records which callback is in place, and onDestroy hands that same callback to release.
 */
package app.util;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.util2.AppHelper;

public abstract class TimeoutActivity extends BaseActivity {

    public boolean timedOut;

    private TimedDogXWorker.TimeoutCallback registeredCallback;

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume so a new timeout can redirect again.
        timedOut = false;
        int min = 4;
        // Passes 4 × 60 = 240 along with a factor of 1000L, together with label pairs for the
        // helper to log.
        long wait =
                AppHelper
                        .logPairsAndMultiply(min * 60, 1000L,"TimeoutBuilder", "MILLISECONDS","TimeoutBuilder", "SECONDS","TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean background) {
                // The flag ensures that repeated timeouts before the next resume redirect to the
                // welcome-back screen only once.
                if (!timedOut) {
                    AppUtils.goToWelcomeBack(TimeoutActivity.this);
                }

                timedOut = true;
            }
        };
        // Configure and enqueue the inactivity watchdog
        TimedDogXWorker.TimeoutConfig.timeoutMillis = wait;
        TimedDogXWorker.timeoutCallback = callback;
        // Every resume enqueues a new request; earlier ones are not cancelled here.
        OneTimeWorkRequest periodicWorkRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager
                .getInstance(this)
                .enqueue(periodicWorkRequest);
    }

    /** Subclasses set their own callback after this class's onResume; the one in place now is this screen's. */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        registeredCallback = TimedDogXWorker.timeoutCallback;
    }

    @Override
    public void onDestroy() {
        // Releases the callback recorded after resume, not whatever is in the static field now,
        // because another screen may have replaced it since.
        TimedDogXWorker.release(registeredCallback);
        registeredCallback = null;
        super.onDestroy();
    }
}
