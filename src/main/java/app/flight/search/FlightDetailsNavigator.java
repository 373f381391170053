/*
 * View-button handler that turns the shared TravelActivity.requestBody into a flight search and
 * opens SearchFlightActivity. It sets the current session cookie on the request body and wraps it
 * with the username in a FlightSearchRequest, stored in the static TravelActivity.searchRequest.
 * It then serialises that request with Gson, passes it with FlightDetails.type as extras, and
 * finishes the summary.
 */
package app.flight.search;

import android.app.Activity;
import android.content.Intent;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.FlightDetails;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;
import com.google.gson.Gson;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;

import java.util.Objects;

public final class FlightDetailsNavigator implements FeedbackDialog.ViewClickListener {
  public final TravelSummary summary;

  @Override
  public final void onViewClicked(FeedbackDialog dialog) {
    Activity activity = summary;
    Objects.requireNonNull(activity);
    dialog.dialog.dismiss();
    Gson gson = new Gson();
    // Set before FlightSearchRequest is built and serialised, so the cookie is part of the JSON
    // passed on.
    TravelActivity.requestBody.sessionCookie = AppUtils.getSessionCookie(activity);
    // Replaced, with the dialog already dismissed, even when the package check below fails and no
    // screen opens.
    TravelActivity.searchRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==",AppUtils.getUsername(activity),"iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7",TravelActivity.requestBody);
    // Continue only when running under the expected application package
    if (activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
      Intent intent = new Intent(activity, SearchFlightActivity.class);
      // The request is passed as the string returned by gson.toJson.
      intent.putExtra("flight", gson.toJson(TravelActivity.searchRequest));
      intent.putExtra("type", FlightDetails.type);
      // CLEAR_TOP drops any activities above an existing SearchFlightActivity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
      activity.startActivity(intent);
      activity.finish();
    }
  }

  public FlightDetailsNavigator(TravelSummary summary) {
    this.summary = summary;
  }
}
