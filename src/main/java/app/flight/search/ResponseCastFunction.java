package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public class ResponseCastFunction implements k.a.q.d_2<SearchResponse, SearchResponse> {

    public ResponseCastFunction(ChooseAirportActivity activity) {
    }

    @Override  // k.a.q.d_2
    public final SearchResponse a(SearchResponse searchResponse) {
        return searchResponse;
    }
}
