package app.flight.search;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public final class NullOnErrorFunction implements k.a.q.d_2<Throwable, SearchResponse> {

    public static final NullOnErrorFunction INSTANCE = new NullOnErrorFunction();

    @Override  // k.a.q.d_2
    public final SearchResponse a(Throwable th) {
        int i2 = ChooseAirportActivity.defaultIndex;
        return null;
    }
}
