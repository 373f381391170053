/*
 * Flips the shared one-stop flag among SearchFlightActivity's three static stop filters. It then
 * passes all three flags to setStopsSelected, so the screen shows the whole current state.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.FilterSearchActivity;

import java.util.Objects;

public final class DirectFlightFilterClickListener implements View.OnClickListener {
    public final FilterSearchActivity screen;

    public DirectFlightFilterClickListener(FilterSearchActivity screen) {
        this.screen = screen;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterSearchActivity filterSearchActivity = this.screen;
        // The null check runs before the flag flips, so a missing screen throws without changing
        // the shared filter.
        Objects.requireNonNull(filterSearchActivity);
        SearchFlightActivity.stopsOneStopFilter = !SearchFlightActivity.stopsOneStopFilter;
        filterSearchActivity.setStopsSelected(SearchFlightActivity.stopsNonstopFilter, SearchFlightActivity.stopsOneStopFilter, SearchFlightActivity.stopsMultiStopFilter);
    }
}
