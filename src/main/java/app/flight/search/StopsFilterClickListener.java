/*
 * Flips the shared nonstop flag among SearchFlightActivity's static stop filters and refreshes
 * FilterSearchActivity with all three flags.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.FilterSearchActivity;

import java.util.Objects;

public final class StopsFilterClickListener implements View.OnClickListener {
    public final FilterSearchActivity screen;

    public StopsFilterClickListener(FilterSearchActivity screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterSearchActivity filterSearchActivity = this.screen;
        Objects.requireNonNull(filterSearchActivity);
        // The flags are static, so a choice made here stays in force after FilterSearchActivity
        // closes and when it is opened again.
        SearchFlightActivity.stopsNonstopFilter = !SearchFlightActivity.stopsNonstopFilter;
        filterSearchActivity.setStopsSelected(SearchFlightActivity.stopsNonstopFilter, SearchFlightActivity.stopsOneStopFilter, SearchFlightActivity.stopsMultiStopFilter);
    }
}
