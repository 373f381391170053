/*
 * Identity map step: apply returns the same SearchResponse it receives, and the constructor
 * ignores the activity it is given.
 */
package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import io.reactivex.functions.Function;

public class ResponseCastFunction implements Function<SearchResponse, SearchResponse> {

    public ResponseCastFunction(ChooseAirportActivity activity) {
    }

    @Override  // io.reactivex.functions.Function
    public final SearchResponse apply(SearchResponse searchResponse) {
        return searchResponse;
    }
}
