/*
 * Error consumer for a travel request. It logs the localized error message and sets the activity's
 * isRoundTrip flag to false.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import io.reactivex.functions.Consumer;

public class TravelErrorHandler implements Consumer<Throwable> {
    public final TravelActivity activity;

    public TravelErrorHandler(TravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.i("TAG", "accept: " + throwable.getLocalizedMessage());
        activity.isRoundTrip = false;
    }
}
