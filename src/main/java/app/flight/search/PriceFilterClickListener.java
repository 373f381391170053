/*
 * Flips the shared multi-stop flag among SearchFlightActivity's static stop filters and refreshes
 * FilterSearchActivity with all three flags, so each tap toggles that filter.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.FilterSearchActivity;

import java.util.Objects;

public final class PriceFilterClickListener implements View.OnClickListener {
    public final FilterSearchActivity screen;

    public PriceFilterClickListener(FilterSearchActivity screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterSearchActivity filterSearchActivity = this.screen;
        Objects.requireNonNull(filterSearchActivity);
        // Example: flags (false, true, false) become (false, true, true) on a tap and go back on
        // the next tap.
        SearchFlightActivity.stopsMultiStopFilter = !SearchFlightActivity.stopsMultiStopFilter;
        filterSearchActivity.setStopsSelected(SearchFlightActivity.stopsNonstopFilter, SearchFlightActivity.stopsOneStopFilter, SearchFlightActivity.stopsMultiStopFilter);
    }
}
