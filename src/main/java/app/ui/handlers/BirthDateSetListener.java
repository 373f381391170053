/*
 * Writes a date picked in a DatePickerDialog into the travel activity's return-date field,
 * formatted by the activity, and then clears that field's focus.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TravelActivity activity;

    public BirthDateSetListener(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TravelActivity travelActivity = this.activity;
        // The callback gives year, month, day but formatDate takes day, month, year; month is
        // passed as DatePicker reports it, counting from zero.
        travelActivity.returnDateInput.setText(travelActivity.formatDate(dayOfMonth, month, year));
        travelActivity.returnDateInput.clearFocus();
    }
}
