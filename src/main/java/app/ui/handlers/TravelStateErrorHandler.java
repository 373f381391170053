/*
 * Error consumer for a travel request. It logs the localized error message and sets the activity's
 * loggedIn field to the string false rather than a boolean.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import io.reactivex.functions.Consumer;

public final class TravelStateErrorHandler implements Consumer<Throwable> {
    public final TravelActivity activity;

    public TravelStateErrorHandler(TravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        String tag = "TAG";
        String message = "accept: " + throwable.getLocalizedMessage();
        Log.i(tag, message);
        this.activity.loggedIn = "false";
    }
}
