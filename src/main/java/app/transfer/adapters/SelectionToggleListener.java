package app.transfer.adapters;

import android.view.View;

import app.data.local.SessionInfo;
import app.flight.search.SearchFlightActivity;

/**
 * Toggles an airline's selected flag and keeps the static SearchFlightActivity.selectedAirlines list
 * in step with it.
 */
public final class SelectionToggleListener implements View.OnClickListener {
    public final SessionInfo item;
    public final AirlineAdapter.AirlineViewHolder holder;

    public SelectionToggleListener(SessionInfo item, AirlineAdapter.AirlineViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Toggle the selection and keep the shared selection list in step
        if (item.loggedIn ^= true) {
            SearchFlightActivity.selectedAirlines.add(item);
        } else {
            SearchFlightActivity.selectedAirlines.remove(item);
        }
        // The indicator follows the flag, so it shows the state just set.
        holder.check.setVisibility(item.loggedIn ? View.VISIBLE : View.GONE);
    }
}
