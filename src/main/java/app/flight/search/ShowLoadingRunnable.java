/*
 * Runnable that puts ChooseAirportActivity into its loading state; SearchFlightFunction posts it
 * with runOnUiThread before each airport request.
 */
package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public class ShowLoadingRunnable implements Runnable {
    public final ChooseAirportActivity screen;

    public ShowLoadingRunnable(ChooseAirportActivity screen) {
        this.screen = screen;
    }

    @Override  // java.lang.Runnable
    public void run() {
        int i2 = ChooseAirportActivity.defaultIndex;
        this.screen.setLoading(true);
    }
}
