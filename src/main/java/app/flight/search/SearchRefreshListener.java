/*
 * Pull-to-refresh handler for SearchFlightActivity. It refreshes the session cookie in the shared
 * static TravelActivity.requestBody and builds a new FlightSearchRequest from that body and the
 * current username. The request is stored as currentRequest and run with searchFlights. Other
 * requestBody fields, such as the cabin class set by AirportDialogClickListener, are left as they
 * are.
 */
package app.flight.search;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchFlightActivity screen;

    public SearchRefreshListener(SearchFlightActivity screen) {
        this.screen = screen;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        SearchFlightActivity searchFlightActivity = this.screen;
        String sessionCookie = AppUtils.getSessionCookie(searchFlightActivity);
        Log.d("SearchFlightActivityTAG", "onCreate: search sessionCooki");
        // Written before the request is built, so the refreshed cookie is part of the new search.
        TravelActivity.requestBody.sessionCookie = sessionCookie;
        searchFlightActivity.currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(searchFlightActivity), "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody);
        searchFlightActivity.searchFlights(searchFlightActivity.currentRequest);
    }
}
