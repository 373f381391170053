/*
 * Error handler for the airport search on ChooseAirportActivity. It turns the loading state off
 * and logs the Throwable's message under the ChooseAirportTAg tag; a null message is logged as the
 * text null.
 */
package app.flight.search;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import io.reactivex.functions.Consumer;

public class ErrorLogConsumer implements Consumer<Throwable> {
    public final ChooseAirportActivity screen;

    public ErrorLogConsumer(ChooseAirportActivity screen) {
        this.screen = screen;
    }

    @Override  // io.reactivex.functions.Consumer
    public void accept(Throwable th) {
        int i2 = ChooseAirportActivity.defaultIndex;
        this.screen.setLoading(false);
        Log.d("ChooseAirportTAg", "accept: " + th.getMessage());
    }
}
