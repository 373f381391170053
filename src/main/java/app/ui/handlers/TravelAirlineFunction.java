/*
 * Function that takes an airport search response, keeps its airports and returns the observable
 * that fetches airlines with the stored AirlineRequest. Because it returns that observable, the
 * airline call comes after the airport step.
 */
package app.ui.handlers;

import app.flight.search.SearchResponse;
import com.dalverix.vuvaalifestyle.model.api.request.AirlineRequest;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.repository.AddItemsTask;
import app.repository.ServiceContext;
import app.util.AppUtils;

public final class TravelAirlineFunction implements Function {
    public final TravelActivity activity;
    public final AirlineRequest request;

    public TravelAirlineFunction(TravelActivity activity, AirlineRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final Object apply(Object it) {
        SearchResponse response = (SearchResponse) it;
        // The airports are kept and stored, then the airlines are fetched with the request.
        ServiceContext repository = activity.viewModel.repository;
        // Null or empty data skips storing and the fetched flag, but the airline request is still
        // returned below. Non-empty data is added to the static airports list, queued on the
        // repository executor as an AddItemsTask, and recorded by saving the string true.
        if (response.data != null && !response.data.isEmpty()) {
            TravelActivity.airports.addAll((List) response.data);
            repository.executor.execute(new AddItemsTask(repository, response.data));
            AppUtils.saveAirportFetched(activity, "true");
        }
        return repository.apiService.getTravelFlightAirlines(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
