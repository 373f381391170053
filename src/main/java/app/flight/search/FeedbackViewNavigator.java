/*
 * View-button handler for a FeedbackDialog on TravelSummary. It opens TravelActivity with
 * transitType "fromTravelSummary" and then finishes the summary activity.
 */
package app.flight.search;

import android.app.Activity;
import android.content.Intent;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import app.dialog.FeedbackDialog;

import java.util.Objects;

public final class FeedbackViewNavigator implements FeedbackDialog.ViewClickListener {
  public final TravelSummary summary;

  @Override
  public final void onViewClicked(FeedbackDialog dialog) {
    Activity activity = this.summary;
    Objects.requireNonNull(activity);
    Intent intent = new Intent(activity, TravelActivity.class);
    intent.putExtra("transitType","fromTravelSummary");
    // These are the same flags as in FeedbackCloseNavigator, so both buttons land on the same
    // screen state.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    activity.finish();
  }

  public FeedbackViewNavigator(TravelSummary summary) {
    this.summary = summary;
  }
}
