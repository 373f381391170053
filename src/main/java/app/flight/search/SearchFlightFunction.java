/*
 * Turns each airport search string into an ObservableSource for ChooseAirportActivity's stream. It
 * shows loading on the UI thread, empties the airport list, and calls the repository's airport
 * list endpoint on the io scheduler. The reply passes through ResponseCastFunction unchanged.
 * Errors are printed by ErrorStackTracePrinter and then replaced with an empty SearchResponse.
 */
package app.flight.search;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class SearchFlightFunction implements Function<String, ObservableSource<SearchResponse>> {
    public final ChooseAirportActivity activity;

    public SearchFlightFunction(ChooseAirportActivity activity) {
        this.activity = activity;
    }

    @Override  // io.reactivex.functions.Function
    public final ObservableSource<SearchResponse> apply(String obj) {
        ChooseAirportActivity chooseAirportActivity = activity;
        String str = (String) obj;
        // runOnUiThread posts the loading change when this runs off the main thread, and runs it
        // at once when already on it.
        chooseAirportActivity.runOnUiThread(new ShowLoadingRunnable(chooseAirportActivity));
        // A fresh SearchRequest, which has no fields, is sent on every call.
        SearchRequest searchRequest = new SearchRequest();
        // The encoded values are not kept
        AppUtils.encrypt(str);
        AppUtils.encrypt(str);
        AppUtils.encrypt(str);
        AppUtils.encrypt(str);
        // The list is cleared before the call, so SearchResponseConsumer adds the new rows to an
        // empty list.
        chooseAirportActivity.airports.clear();
        Observable<SearchResponse> observable = chooseAirportActivity.viewModel.repository.apiService.getTravelFlightAirportListResponse(searchRequest).subscribeOn(Schedulers.io());
        ResponseCastFunction responseCastFunction = new ResponseCastFunction(chooseAirportActivity);
        Observable<SearchResponse> mapped = observable.map(responseCastFunction);
        ErrorStackTracePrinter errorStackTracePrinter = ErrorStackTracePrinter.INSTANCE;
        Observable<SearchResponse> withErrorLogging = mapped.doOnError(errorStackTracePrinter);
        // NullOnErrorFunction turns any Throwable into an empty result, so the search stream goes on.
        return withErrorLogging.onErrorReturn(NullOnErrorFunction.INSTANCE);
    }
}
