/*
 * Tracks whether the app as a whole is in the foreground by listening to every activity's resume
 * and pause through the application's lifecycle callbacks. A pause does not report background at
 * once; it schedules a check 500 ms later. A resume within that window cancels the check, so
 * moving from one activity to another never raises a background event. Registered listeners hear
 * only real transitions, and each one is called inside its own try block.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = ForegroundDetector.class.getName();

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a notification loop is
     * iterating, without a ConcurrentModificationException.
     */
    public List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    public boolean foreground = false, paused = true;
    /**
     * A Handler built with no Looper binds to the creating thread's Looper, so this object must be
     * created on a thread that has one, normally the main thread.
     */
    public Handler handler = new Handler();
    public Runnable pendingCheck;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        // Cancels any earlier check so that only one delayed check is pending at a time.
        if (pendingCheck != null) handler.removeCallbacks(pendingCheck);
        // Only report background if no activity resumes within the delay
        handler.postDelayed(pendingCheck = new Runnable() {
            @Override
            public void run() {
                // Example: activity A pauses and B resumes 200 ms later. The resume cancels this
                // check, and even if it ran, paused would be false, so no background event fires.
                if (foreground && paused) {
                    foreground = false;
                    Log.i(TAG, "went background");
                    // The exception is caught per listener, so one failing listener does not stop
                    // the rest from being notified.
                    for (ForegroundListener l : listeners) try {
                        l.onBackground();
                    } catch (Exception e) {
                        Log.e(TAG, "Listener threw exception!", e);
                    }
                } else Log.i(TAG, "still foreground");
            }
        }, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is set; this is what separates a true return from background from
        // a switch between activities.
        boolean wasBackground = !foreground;
        foreground = true;
        if (pendingCheck != null) handler.removeCallbacks(pendingCheck);
        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (ForegroundListener l : listeners) try {
                l.onForeground();
            } catch (Exception e) {
                Log.e(TAG, "Listener threw exception!", e);
            }
        } else Log.i(TAG, "still foreground");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
