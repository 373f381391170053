/*
 * Receives a fetched airport list. A non-empty list replaces the contents of TravelActivity's
 * shared static airport list and records that airports were fetched; an empty list only logs.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.List;
import java.util.Objects;
import io.reactivex.functions.Consumer;

public class AirportsLoadedHandler implements Consumer<List> {
    public final TravelActivity activity;

    public AirportsLoadedHandler(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }

    @Override
    public void accept(List list) {
        // isRoundTrip is reused as the "list is non-empty" flag, so an empty result sets it to
        // false.
        this.activity.isRoundTrip = list.size() > 0;
        if (this.activity.isRoundTrip) {
            // Clearing before addAll leaves exactly the latest result. An empty result skips this,
            // so the previous airports stay in place.
            TravelActivity.airports.clear();
            TravelActivity.airports.addAll(list);
            AppUtils.saveAirportFetched(this.activity, "true");
            Log.d("TravelActivityTAG", "accept: airports found " + TravelActivity.airports.size());
        } else {
            Log.d("TravelActivityTAG", "accept: no airports found");
        }
        TravelActivity travelActivity = this.activity;
        Objects.requireNonNull(travelActivity);
    }
}
