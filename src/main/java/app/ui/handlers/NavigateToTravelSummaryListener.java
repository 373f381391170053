/*
 * Same hand-off as the travel return, but it targets the travel summary screen and sets the same
 * "fromTravelSummary" transit type.
 */
package app.ui.handlers;

import android.content.Intent;

import app.dialog.FeedbackDialog;
import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import java.util.Objects;

public final class NavigateToTravelSummaryListener implements app.dialog.FeedbackDialog.ViewClickListener {
  public final PassengerDetailsActivity activity;
  @Override
  public final void onViewClicked(FeedbackDialog feedbackDialog) {
    PassengerDetailsActivity passengerDetailsActivity = this.activity;
    Objects.requireNonNull(passengerDetailsActivity);
    Intent intent = new Intent(passengerDetailsActivity, TravelSummary.class);
    intent.putExtra("transitType", "fromTravelSummary");
    // These are FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK, so an existing summary
    // instance is reused and the screens above it are cleared.
    intent.addFlags(67108864);
    intent.addFlags(268435456);
    passengerDetailsActivity.startActivity(intent);
    passengerDetailsActivity.finish();
  }

  public NavigateToTravelSummaryListener(PassengerDetailsActivity passengerDetailsActivity) {
    this.activity = passengerDetailsActivity;
  }
}
