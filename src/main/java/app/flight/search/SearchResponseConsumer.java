package app.flight.search;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import java.util.Objects;

public final class SearchResponseConsumer implements k.a.q.c_2<SearchResponse> {
    public final ChooseAirportActivity screen;

    public SearchResponseConsumer(ChooseAirportActivity screen) {
        this.screen = screen;
    }

    @Override  // k.a.q.c_2
    public final void d(SearchResponse searchResponse) {
        SearchResponse searchResponse2 = searchResponse;
        // Loading is turned off before the null check, so a null response still stops it before
        // throwing.
        this.screen.setLoading(false);
        Objects.requireNonNull(searchResponse2);
        this.screen.airportAdapter.a_4.b();
        Log.d("ChooseAirportTAg", "onResponse: " + this.screen.airports);
    }
}
