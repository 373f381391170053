package com.dalverix.vuvaalifestyle.timeddog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.BaseActivity;

/**
 * A screen's inactivity watchdog. A screen sets the timeout and its callback on resume and enqueues
 * this worker; when the time has passed and no later screen has set its own callback, the callback
 * runs on the main thread.
 */
public class TimedDogXWorker extends Worker {

    public static TimeoutCallback timeoutCallback;

    public TimedDogXWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        final TimeoutCallback callback = timeoutCallback;
        try {
            Thread.sleep(TimeoutConfig.timeoutMillis);
        } catch (InterruptedException e) {
            return Result.failure();
        }
        if (callback != null && callback == timeoutCallback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onTimeout(!BaseActivity.resumed);
                }
            });
        }
        return Result.success();
    }

    /** Clears the callback if it is still the given screen's own; a later screen's stays. */
    public static void release(TimeoutCallback own) {
        if (timeoutCallback == own) {
            timeoutCallback = null;
        }
    }

    public interface TimeoutCallback {
        void onTimeout(boolean background);
    }

    public static class TimeoutConfig {
        public static long timeoutMillis;
    }
}
