/*
 * Ties AirportsAdapter's airport-selection listener type to the ChooseAirportActivity it is built
 * with; the class only stores that screen.
 */
package app.flight.search;

import app.transfer.adapters.AirportsAdapter;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public final class AirportSelectionCallback implements AirportsAdapter.OnAirportSelectedListener {
    public final ChooseAirportActivity activity;

    public AirportSelectionCallback(ChooseAirportActivity activity) {
        this.activity = activity;
    }

}
