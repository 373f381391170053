package app.util;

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
        TimedDogXWorker.Config.timeoutMillis = wait;
        TimedDogXWorker.timeoutCallback = callback;
        c.d0.p_2 periodicWorkRequest = (c.d0.p_2) AppHelper.buildFor(TimedDogXWorker.class);
        c.d0.z.l_2
                .b(this)
                .a(periodicWorkRequest);
    }
}
