/*
 * Success handler for the airport search: it turns loading off, appends the reply's airports to
 * the screen's list, and tells the adapter to redraw. A reply with null data, such as the empty
 * one from NullOnErrorFunction, adds nothing but still refreshes the adapter.
 */
package app.flight.search;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class SearchResponseConsumer implements Consumer<SearchResponse> {
    public final ChooseAirportActivity screen;

    public SearchResponseConsumer(ChooseAirportActivity screen) {
        this.screen = screen;
    }

    @Override  // io.reactivex.functions.Consumer
    public final void accept(SearchResponse searchResponse) {
        SearchResponse searchResponse2 = searchResponse;
        this.screen.setLoading(false);
        // A null reply throws here, after loading has already been turned off.
        Objects.requireNonNull(searchResponse2);
        if (searchResponse2.data != null) {
            this.screen.airports.addAll(searchResponse2.data);
        }
        this.screen.airportAdapter.notifyDataSetChanged();
        Log.d("ChooseAirportTAg", "onResponse: " + this.screen.airports);
    }
}
