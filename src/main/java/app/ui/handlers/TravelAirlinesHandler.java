/*
 * Consumes the airline list loaded for the travel screen. A non-empty list sets the activity's
 * loggedIn string to "true", appends the items to the static TravelActivity.airlines, and records
 * through AppUtils that airlines were fetched. An empty list sets loggedIn to "false".
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class TravelAirlinesHandler implements Consumer {
    private final TravelActivity activity;

    public TravelAirlinesHandler(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }

    @Override
    public final void accept(Object obj) {
        TravelActivity travelActivity = this.activity;
        List list = (List) obj;
        Objects.requireNonNull(travelActivity);
        // String.valueOf on the size test gives "true" or "false"; for example, three airlines
        // give "true" and none give "false".
        travelActivity.loggedIn = String.valueOf(list.size() > 0);
        if (travelActivity.loggedIn.contentEquals("true")) {
            TravelActivity.airlines.addAll(list);
            AppUtils.saveAirlineFetched(travelActivity, "true");
            Log.d("TravelActivityTAG", "accept: airlines found");
            return;
        }
        Log.d("TravelActivityTAG", "accept: no airlines found");
        travelActivity.loggedIn = "false";
    }
}
