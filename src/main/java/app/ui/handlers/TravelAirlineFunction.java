package app.ui.handlers;

import app.flight.search.SearchResponse;
import com.dalverix.vuvaalifestyle.model.api.request.AirlineRequest;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import io.reactivex.functions.Function;

public final class TravelAirlineFunction implements Function {
    public final TravelActivity activity;
    public final AirlineRequest request;

    public TravelAirlineFunction(TravelActivity activity, AirlineRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final Object apply(Object it) {
        // The cast runs first, so input that is not a SearchResponse fails with a
        // ClassCastException.
        SearchResponse response = (SearchResponse) it;
        // Always ends in a NullPointerException
        throw null;
    }
}
