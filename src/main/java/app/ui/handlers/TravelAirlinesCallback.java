/*
 * Fills the travel screen's static airline list from an airline reply and passes the same data to
 * the repository's executor through RemoveItemsTask. A reply with data sets the activity's isReady
 * flag to true and, if the list is non-empty, saves an airline-fetched preference. A reply without
 * data sets isReady to false and logs the decrypted code and message.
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

public final class TravelAirlinesCallback implements Consumer<AirlineResponse> {
   public final TravelActivity activity;

   @Override
   public final void accept(AirlineResponse o) {
      TravelActivity activity = this.activity;
      AirlineResponse response = (AirlineResponse) o;
      if (response.getData() != null) {
         // The static list is cleared before adding, so it holds only the latest reply rather than
         // accumulating.
         TravelActivity.airlines.clear();
         BankingViewModel viewModel = activity.viewModel;
         List<Airline> data = response.getData();
         ServiceContext serviceContext = viewModel.repository;
         // store the airlines in the background
         serviceContext.executor.execute(new RemoveItemsTask(serviceContext, data));
         TravelActivity.airlines.addAll(response.getData());
         // An empty data list still marks the activity ready but leaves the fetched preference
         // unsaved.
         if (TravelActivity.airlines.size() > 0) {
            AppUtils.saveAirlineFetched(activity, "true");
         }
         Log.d("TravelActivityTAG", "onResponse: airlines inserted " + TravelActivity.airlines.size());
         activity.isReady = true;
      } else {
         activity.isReady = false;
         Log.d("TravelActivityTAG", "getAirLines: " + AppUtils.decrypt(response.getResponse_code()) + " message: "
               + AppUtils.decrypt(response.getResponse_message()));
         Log.d("TravelActivityTAG", "onResponse: Failed to insert airlines");
      }
   }

   public TravelAirlinesCallback(TravelActivity activity) {
      this.activity = activity;
   }
}
