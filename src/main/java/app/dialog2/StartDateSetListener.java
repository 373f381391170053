/*
 * Writes a picked start date into the start field and into the FilterSheet's start day, month and
 * year.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final StartDateClickListener clickListener;

    public StartDateSetListener(StartDateClickListener clickListener) {
        this.clickListener=clickListener;
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker month is zero-based, so month 11 with day 3 shows as year-12-3 and sets
        // startMonth to 12; no part is zero-padded.
        clickListener.startDateEdit.setText(year + "-" + (month + 1) + "-" + day);
        clickListener.sheet.startDay=day;
        clickListener.sheet.startMonth=month+1;
        clickListener.sheet.startYear=year;

        clickListener.startDateEdit.clearFocus();
    }
}
