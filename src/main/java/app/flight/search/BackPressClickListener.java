/*
 * Click listener for ChooseAirportActivity that hands the tap to the screen's onBackPressed, so it
 * takes the same path as the system back action.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final ChooseAirportActivity screen;

    public BackPressClickListener(ChooseAirportActivity screen) {
        this.screen = screen;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.onBackPressed();
    }
}
