/*
 * A click listener on the travel screen that opens a DatePickerDialog, with a BirthDateSetListener
 * for the travel activity receiving the chosen date.
 */
package app.ui.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.Calendar;

public final class TravelDatePickerClickListener implements View.OnClickListener {
    public final TravelActivity travelActivity;
    public final Calendar today;

    public TravelDatePickerClickListener(TravelActivity travelActivity, Calendar today) {
        this.travelActivity = travelActivity;
        this.today = today;
    }

    /**
     * Opens the picker at the last selected day. It is limited from the departure date (calendar)
     * up to the latest selectable day.
     */
    @Override public final void onClick(View p1) {
        TravelActivity travelActivity = this.travelActivity;
        Calendar today = this.today;
        // The dialog starts at the activity's year, month and day fields.
        DatePickerDialog dialog = new DatePickerDialog(travelActivity, new BirthDateSetListener(travelActivity),
                travelActivity.year, travelActivity.month, travelActivity.day);
        // Both bounds are epoch milliseconds: the minimum comes from travelActivity.calendar and
        // the maximum from the today calendar passed in.
        long minTime = travelActivity.calendar.getTime().getTime();
        long maxTime = today.getTime().getTime();
        dialog.getDatePicker().setMaxDate(maxTime);
        dialog.getDatePicker().setMinDate(minTime);
        dialog.show();
    }
}
