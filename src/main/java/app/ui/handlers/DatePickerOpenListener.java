/*
 * Opens a date picker on the travel screen, starting at the activity's stored year, month and day
 * and limited to dates from now up to the given calendar's time; the picked date goes to
 * TravelDateSetListener2.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.Calendar;
import java.util.Objects;

public final class DatePickerOpenListener implements View.OnClickListener {
    public final TravelActivity activity;
    public final Calendar calendar;

    public DatePickerOpenListener(TravelActivity travelActivity, Calendar calendar) {
        this.activity = travelActivity;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        TravelActivity travelActivity = this.activity;
        Calendar calendar = this.calendar;
        Objects.requireNonNull(travelActivity);
        DatePickerDialog datePickerDialog = new DatePickerDialog(travelActivity, new TravelDateSetListener2(travelActivity), travelActivity.year, travelActivity.month, travelActivity.day);
        // The calendar is read at click time, so changes made to it after construction move the
        // upper limit.
        long time = calendar.getTime().getTime();
        datePickerDialog.getDatePicker().setMaxDate(time);
        // The lower limit is the current time at the moment of the click.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
