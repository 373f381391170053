/*
 * Writes the date picked in a DatePickerDialog into the departure field.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class TravelDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final TravelActivity activity;
  @Override
  public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
    // Parameters arrive as year (i), zero-based month (i2) and day (i3), and are passed to
    // formatDate as day, month, year.
    TravelActivity travelActivity = this.activity;
    travelActivity.formatDate(i3, i2, i);
    // The month is passed on unchanged, so the third month arrives as i2 = 2. For example, day 5
    // becomes formatDate(5, 2, year).
    travelActivity.departureDateInput.setText(travelActivity.formatDate(i3, i2, i));
    // Removing focus stops the field from staying active after a date is picked.
    travelActivity.departureDateInput.clearFocus();
  }

  public TravelDateSetListener(TravelActivity travelActivity) {
    this.activity = travelActivity;
  }
}
