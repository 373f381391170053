package app.flight.search;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public class ErrorLogConsumer implements k.a.q.c_2<Throwable> {
    public final ChooseAirportActivity screen;

    public ErrorLogConsumer(ChooseAirportActivity screen) {
        this.screen = screen;
    }

    @Override  // k.a.q.c_2
    public void d(Throwable th) {
        int i2 = ChooseAirportActivity.defaultIndex;
        // Stops loading first. Only the message is logged, and it may be null.
        this.screen.setLoading(false);
        Log.d("ChooseAirportTAg", "accept: " + th.getMessage());
    }
}
