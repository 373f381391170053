/*
 * Click listener that dismisses SearchFlightActivity's loadingOverlay; it starts no search and
 * changes no request state.
 */
package app.flight.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchFlightActivity screen;

    public SearchClickListener(SearchFlightActivity screen) {
        this.screen = screen;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.loadingOverlay.dismiss();
    }
}
