package app.util;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.util2.AppHelper;

public abstract class TimeoutActivity extends BaseActivity {

    public boolean timedOut;

    @Override
    public void onResume() {
        super.onResume();
        timedOut = false;
        int min = 4;
        long wait =
                AppHelper
                        .logPairsAndMultiply(min * 60, 1000L,"TimeoutBuilder", "MILLISECONDS","TimeoutBuilder", "SECONDS","TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean background) {
                if (!timedOut) {
                    AppUtils.goToWelcomeBack(TimeoutActivity.this);
                }

                timedOut = true;
            }
        };
        // Configure and enqueue the inactivity watchdog
        TimedDogXWorker.TimeoutConfig.timeoutMillis = wait;
        TimedDogXWorker.timeoutCallback = callback;
        OneTimeWorkRequest periodicWorkRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager
                .getInstance(this)
                .enqueue(periodicWorkRequest);
    }
}
