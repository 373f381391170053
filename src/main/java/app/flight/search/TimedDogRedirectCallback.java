/*
 * Timeout handler for ChooseAirportActivity. A call while resumed3 is false opens
 * WelcomeBackActivity and finishes the screen. resumed3 is then set to true on every call, so
 * later timeouts leave the screen alone unless other code clears the flag.
 */
package app.flight.search;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public final class TimedDogRedirectCallback implements TimedDogXWorker.TimeoutCallback {
    public final ChooseAirportActivity activity;

    public TimedDogRedirectCallback(ChooseAirportActivity activity) {
        this.activity = activity;
    }

    @Override  // com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker.TimeoutCallback
    public final void onTimeout(boolean timedOut) {
        ChooseAirportActivity chooseAirportActivity = activity;
        if (!chooseAirportActivity.resumed3) {
            chooseAirportActivity.startActivity(new Intent(chooseAirportActivity, WelcomeBackActivity.class));
            chooseAirportActivity.finish();
        }
        // Set after the check, so the redirect runs at most once each time the flag goes from
        // false to true.
        chooseAirportActivity.resumed3 = true;
    }
}
