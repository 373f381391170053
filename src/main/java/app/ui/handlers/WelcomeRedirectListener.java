/*
 * Runs when a timer on the travel screen fires: if the activity is not yet initialized it opens
 * the welcome-back screen and finishes itself, and the flag is then set true in every case.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

public final class WelcomeRedirectListener implements TimedDogXWorker.TimeoutCallback {
    public final TravelActivity activity;

    public WelcomeRedirectListener(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }

    @Override
    public final void onTimeout(boolean timedOut) {
        TravelActivity travelActivity = this.activity;
        if (!travelActivity.initialized) {
            Intent intent = new Intent(travelActivity, WelcomeBackActivity.class);
            travelActivity.startActivity(intent);
            travelActivity.finish();
        }
        // Because the flag is set on each call, only a timeout that finds it false can redirect;
        // later ones find it already true.
        travelActivity.initialized = true;
    }
}
