/*
 * Opens a single-choice dialog of cabin classes for the outbound search; the choice is written
 * back by CabinClassSelectListener.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.Objects;

public final class CabinClassClickListener implements View.OnClickListener {
  public final TravelActivity activity;
  @Override
  public final void onClick(View view) {
    TravelActivity travelActivity = this.activity;
    Objects.requireNonNull(travelActivity);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(travelActivity);
    alertDialogBuilder.setTitle("Select Cabin Class");
    // A checked index of -1 means no option starts selected. The options come from the same array
    // the select listener indexes.
    alertDialogBuilder.setSingleChoiceItems(travelActivity.cabinClassOptions, -1, new CabinClassSelectListener(travelActivity));
    alertDialogBuilder.create().show();
  }

  public CabinClassClickListener(TravelActivity travelActivity) {
    this.activity = travelActivity;
  }
}
