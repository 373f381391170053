package app.flight.search;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

/**
 * Maps a query string to a search stream. It shows loading, clears the activity's airport list,
 * then builds the request chain.
 */
public final class SearchFlightFunction implements k.a.q.d_2 {
    public final ChooseAirportActivity activity;

    public SearchFlightFunction(ChooseAirportActivity activity) {
        this.activity = activity;
    }

    @Override  // k.a.q.d_2
    public final Object a(Object obj) {
        ChooseAirportActivity chooseAirportActivity = activity;
        String str = (String) obj;
        // runOnUiThread runs at once on the UI thread and is queued otherwise. Loading may
        // therefore appear after the list is cleared.
        chooseAirportActivity.runOnUiThread(new ShowLoadingRunnable(chooseAirportActivity));
        SearchRequest searchRequest = new SearchRequest();
        // The encoded values are not kept
        AppUtils.encrypt(str);
        AppUtils.encrypt(str);
        AppUtils.encrypt(str);
        AppUtils.encrypt(str);
        chooseAirportActivity.airports.clear();
        k.a.i_2 observable = chooseAirportActivity.viewModel.repository.api.search(searchRequest).f(k.a.t.a.c);
        ResponseCastFunction responseCastFunction = new ResponseCastFunction(chooseAirportActivity);
        k.a.r.e.c.h_2 mapped = new k.a.r.e.c.h_2<>(observable, responseCastFunction);
        ErrorStackTracePrinter errorStackTracePrinter = ErrorStackTracePrinter.INSTANCE;
        k.a.q.c_2 consumer = k.a.r.b.a.d;
        k.a.q.a action = k.a.r.b.a.c;
        k.a.r.e.c.d_2 withErrorLogging = new k.a.r.e.c.d_2<>(mapped, consumer, errorStackTracePrinter, action, action);
        // NullOnErrorFunction turns any Throwable into a null result.
        return new k.a.r.e.c.j_2<>(withErrorLogging, NullOnErrorFunction.INSTANCE);
    }
}
