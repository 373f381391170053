/*
 * Handles an airline-list response for the travel screen: it always dismisses the activity's
 * loader first, then acts only while the activity is not yet marked ready. With data present it
 * replaces the shared static airline list, hands the same list to a repository task on the
 * repository's executor, records a fetched flag and marks the activity ready. Without data it logs
 * the decoded response code and message and leaves the activity not ready.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.model.api.response.Airline;
import com.dalverix.vuvaalifestyle.model.api.response.AirlineResponse;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.List;

import app.repository.RemoveItemsTask;
import app.repository.ServiceContext;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import io.reactivex.functions.Consumer;

public final class AirlineResponseHandler implements Consumer<AirlineResponse> {
    public final TravelActivity activity;

    public AirlineResponseHandler(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }

    @Override
    public final void accept(AirlineResponse obj) {
        String message;
        TravelActivity travelActivity = this.activity;
        AirlineResponse airlineResponse = (AirlineResponse) obj;
        travelActivity.loader.dismiss();
        // Once isReady is true, later responses only dismiss the loader and change nothing else.
        if (!travelActivity.isReady) {
            if (airlineResponse.getData() != null) {
                // airlines is static on the activity class, so clearing it here drops entries from
                // earlier responses before the new ones are added.
                TravelActivity.airlines.clear();
                BankingViewModel viewModel = travelActivity.viewModel;
                List<Airline> airline = airlineResponse.getData();
                ServiceContext serviceContext = viewModel.repository;
                // The task runs on the repository's executor, not on this call's thread, so it may
                // finish after the list below is filled.
                serviceContext.executor.execute(new RemoveItemsTask(serviceContext, airline));
                TravelActivity.airlines.addAll(airlineResponse.getData());
                // The fetched flag is saved only for a non-empty list, but an empty data list
                // still marks the activity ready.
                if (TravelActivity.airlines.size() > 0) {
                    AppUtils.saveAirlineFetched(travelActivity, "true");
                }
                // With 12 airlines the log reads "onResponse: airlines inserted 12".
                StringBuilder inserted = new StringBuilder("onResponse: airlines inserted ");
                inserted.append(TravelActivity.airlines.size());
                message = inserted.toString();
                travelActivity.isReady = true;
            } else {
                travelActivity.isReady = false;
                StringBuilder failure = new StringBuilder("getAirLines: ");
                failure.append(AppUtils.decrypt(airlineResponse.getResponse_code()));
                failure.append(" message: ");
                failure.append(AppUtils.decrypt(airlineResponse.getResponse_message()));
                Log.d("TravelActivityTAG", failure.toString());
                message = "onResponse: Failed to insert airlines";
            }
            Log.d("TravelActivityTAG", message);
        }
    }
}
