/*
 * Click handler for one airport row: it reaches the ChooseAirportActivity through the adapter's
 * listener and, when the calling activity's package name matches a fixed value, returns the search
 * type and an Airport built from this row's SearchCriteria as an OK result, then closes the
 * activity.
 */
package app.transfer.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.flight.search.Airport;
import app.flight.search.AirportSelectionCallback;
import app.flight.search.SearchCriteria;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public final class AirportSelectListener
        implements View.OnClickListener
{
    public final AirportsAdapter airport;

    public final SearchCriteria criteria;

    @Override
    public final void onClick(View view) {
        AirportsAdapter airport = this.airport;
        SearchCriteria criteria = this.criteria;

        // The adapter's listener must be an AirportSelectionCallback, since the activity is only
        // reachable through it; any other listener type makes this cast throw ClassCastException.
        AirportSelectionCallback callback = (AirportSelectionCallback) airport.listener;
        ChooseAirportActivity activity = callback.activity;

        // Only a caller from the matching package gets a result; otherwise the click does nothing
        // and the chooser stays open.
        if (activity.getCallingActivity().getPackageName().contentEquals("com.dalverix.vuvaalifestyle")) {
            Intent intent = new Intent();
            intent.putExtra("type",activity.searchType);
            intent.putExtra("airport", new Airport(criteria));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    public AirportSelectListener(
            AirportsAdapter airport,
            SearchCriteria criteria
    ) {
        this.airport = airport;
        this.criteria = criteria;
    }
}
