/*
 * Close-button handler for a FeedbackDialog on TravelSummary. It dismisses the dialog, returns to
 * TravelActivity with transitType "fromTravelSummary", and finishes the summary activity.
 */
package app.flight.search;

import android.app.Activity;
import android.content.Intent;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import app.dialog.FeedbackDialog;

import java.util.Objects;

public final class FeedbackCloseNavigator implements FeedbackDialog.CloseClickListener {
  public final TravelSummary summary;

  @Override
  public final void onCloseClicked(FeedbackDialog dialog) {
    Activity activity = summary;
    Objects.requireNonNull(activity);
    dialog.dialog.dismiss();
    Intent intent = new Intent(activity, TravelActivity.class);
    intent.putExtra("transitType","fromTravelSummary");
    // CLEAR_TOP drops any activities above an existing TravelActivity in the task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    activity.finish();
  }

  public FeedbackCloseNavigator(TravelSummary summary) {
    this.summary = summary;
  }
}
