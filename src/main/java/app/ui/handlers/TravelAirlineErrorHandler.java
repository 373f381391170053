/*
 * Error consumer for the airline fetch. It sets the activity's isReady flag to false and logs the
 * error message under TravelActivityTAG; nothing is shown to the user.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import io.reactivex.functions.Consumer;

public class TravelAirlineErrorHandler implements Consumer<Throwable> {
    public final TravelActivity activity;

    public TravelAirlineErrorHandler(TravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.isReady = false;
        Log.d("TravelActivityTAG", "onResponse: Failed" +
                " to insert airlines " + throwable.getMessage());
    }
}
