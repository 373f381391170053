/*
 * Builds a one-way flight search from TravelActivity's inputs and static selections, keeps it in
 * TravelActivity's static fields and opens the results screen with the request serialized as JSON.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.flight.search.FlightSearchRequest;
import app.flight.search.SearchFlightActivity;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.google.gson.Gson;

import java.util.Objects;

public final class SearchFlightClickListener implements View.OnClickListener {
  public final TravelActivity activity;
  @Override
  public final void onClick(View view) {
    TravelActivity travelActivity = this.activity;
    Objects.requireNonNull(travelActivity);
    Log.d("TravelActivityTAG", "onCreate: button clicked");
      // Only the "oneway" trip type is handled. validateOneWay runs only for that type, and a
      // failed check does nothing here.
      if (travelActivity.tripType.contentEquals("oneway") && travelActivity.validateOneWay()) {
          // Clearing first leaves exactly one leg for a one-way search.
          TravelActivity.segmentRequests.clear();
          FlightSearchRequest.SearchCriteria.FlightLeg leg = new FlightSearchRequest.SearchCriteria.FlightLeg();
          // The date text is encrypted exactly as shown in the field.
          leg.date = AppUtils.encrypt(travelActivity.departureDateInput.getText().toString());
          // Both airports are static and must be chosen before this tap; a missing one throws when
          // its code is read.
          leg.originCode = TravelActivity.originAirport.code;
          leg.destinationCode = TravelActivity.destinationAirport.code;
          TravelActivity.segmentRequests.add(leg);
          // The cabin class is encrypted like the date. Traveler codes and the single-leg list
          // come from TravelActivity's statics, and the session cookie comes from storage.
          TravelActivity.requestBody = new FlightSearchRequest.SearchCriteria(
                  AppUtils.encrypt(travelActivity.classInput.getText().toString()),
                  TravelActivity.travelerCodes, TravelActivity.segmentRequests,
                  AppUtils.getSessionCookie(travelActivity)
          );
          // The two fixed strings are already-encrypted constants and are sent unchanged.
          TravelActivity.searchRequest = new FlightSearchRequest(
                  "iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(travelActivity),
                  "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody
          );
          // The results screen opens only when the running package is the app's own.
          if (travelActivity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
              Gson gson = new Gson();
              Intent intent = new Intent(travelActivity, SearchFlightActivity.class);
              // Gson serializes the request so it can travel as a string extra; the static copy
              // stays available to other screens.
              intent.putExtra("flight", gson.toJson(TravelActivity.searchRequest));
              intent.putExtra("type", "oneway");
              travelActivity.startActivity(intent);
          }
      }
  }

  public SearchFlightClickListener(TravelActivity travelActivity) {
    this.activity = travelActivity;
  }
}
