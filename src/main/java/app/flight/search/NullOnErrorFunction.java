/*
 * Error fallback for the airport search stream: any Throwable becomes a new SearchResponse with
 * all fields null, which SearchResponseConsumer accepts without adding airports.
 */
package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import io.reactivex.functions.Function;

public final class NullOnErrorFunction implements Function<Throwable, SearchResponse> {

    public static final NullOnErrorFunction INSTANCE = new NullOnErrorFunction();

    @Override  // io.reactivex.functions.Function
    public final SearchResponse apply(Throwable th) {
        int i2 = ChooseAirportActivity.defaultIndex;
        return new SearchResponse();
    }
}
