/*
 * Click listener for the travel screen that opens a date picker preset to the activity's year,
 * month and day fields. The chosen date goes to a TravelDateSetListener bound to the same
 * activity.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final TravelActivity activity;
    public final Calendar calendar;

    public DatePickerClickListener(TravelActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override public void onClick(View v) {
        DatePickerDialog picker = new DatePickerDialog(
                activity,
                new TravelDateSetListener(activity),
                activity.year,
                activity.month,
                activity.day
        );
        // The calendar's time becomes the latest selectable date and the current moment the
        // earliest, so only dates from now up to that calendar can be picked.
        long minimumDate = calendar.getTime().getTime();
        picker.getDatePicker().setMaxDate(minimumDate);
        picker.getDatePicker().setMinDate(System.currentTimeMillis());
        picker.show();
    }
}
