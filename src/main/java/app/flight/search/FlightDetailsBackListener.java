/*
 * Click listener for FlightDetails that calls onBackPressed on that screen, so a tap takes the
 * same path as the system back action.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.FlightDetails;

public final class FlightDetailsBackListener implements View.OnClickListener {
    public final FlightDetails screen;

    public FlightDetailsBackListener(FlightDetails screen) {
        this.screen = screen;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.onBackPressed();
    }
}
