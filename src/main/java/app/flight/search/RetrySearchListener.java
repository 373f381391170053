/*
 * Reruns the flight search from the try-again button: it copies the stored session cookie into the
 * shared request body in TravelActivity, wraps that body in a new request kept as the activity's
 * current one, and passes it to searchFlights.
 */
package app.flight.search;

import android.view.View;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class RetrySearchListener implements View.OnClickListener {
    public final SearchFlightActivity activity;

    public RetrySearchListener(SearchFlightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String cookie = AppUtils.getSessionCookie(activity);
        TravelActivity.requestBody.sessionCookie = cookie;
        activity.currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(activity), "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody);
        activity.searchFlights(activity.currentRequest);
    }
}
