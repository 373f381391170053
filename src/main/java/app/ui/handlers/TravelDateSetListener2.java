/*
 * Date-set listener for the return trip's departure date. It formats the picked day, month and
 * year, parses that text as yyyy-MM-dd into the activity's calendar, clears the return date field
 * and shows the new date in the departure field.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TravelDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final TravelActivity activity;

    public TravelDateSetListener2(TravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        TravelActivity travelActivity = this.activity;
        // formatDate takes the day first, then the month, then the year, and the parse below
        // expects its text in yyyy-MM-dd form.
        String date = travelActivity.formatDate(dayOfMonth, month, year);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        travelActivity.calendar = Calendar.getInstance();
        travelActivity.calendar.setTime(d);
        // The return date is cleared so that a value chosen before the departure date changed does
        // not stay in place.
        travelActivity.returnDateInput.setText((CharSequence) "");
        travelActivity.returnDepartureDateInput.setText((CharSequence) date);
        travelActivity.returnDepartureDateInput.clearFocus();
    }
}
