/*
 * Handles a pick in the cabin-class dialog. The chosen cabinClasses entry is shown on classChip
 * and stored through AppUtils.encrypt in the shared static TravelActivity.requestBody. A new
 * FlightSearchRequest built from that body is then saved as currentRequest and run with
 * searchFlights.
 */
package app.flight.search;

import android.content.DialogInterface;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class AirportDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchFlightActivity screen;

    public AirportDialogClickListener(SearchFlightActivity screen) {
        this.screen = screen;
    }

    @Override  // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        SearchFlightActivity searchFlightActivity = this.screen;
        // i2 is the position of the tapped row and indexes cabinClasses directly, so the dialog's
        // rows must follow the order of that array.
        searchFlightActivity.classChip.setText(searchFlightActivity.cabinClasses[i2]);
        dialogInterface.dismiss();
        // cabinClass and sessionCookie are written before the request is built below, so the
        // search started here already carries the new class and cookie.
        TravelActivity.requestBody.cabinClass = AppUtils.encrypt(searchFlightActivity.cabinClasses[i2]);
        TravelActivity.requestBody.sessionCookie = AppUtils.getSessionCookie(searchFlightActivity);
        searchFlightActivity.currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(searchFlightActivity), "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody);
        searchFlightActivity.searchFlights(searchFlightActivity.currentRequest);
    }
}
