/*
 * Writes a picked end date into the end field and into the FilterSheet's end day, month and year.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EndDateClickListener clickListener;

    public EndDateSetListener(EndDateClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
       // The picker month is zero-based, so month 0 with day 5 shows as year-1-5 and sets endMonth
       // to 1; no part is zero-padded.
       clickListener.endDateEdit.setText(year + "-" + (month + 1) + "-" + day);
        clickListener.sheet.endDay=day;
       clickListener.sheet.endMonth=month+1;
       clickListener.sheet.endYear=year;
       clickListener.endDateEdit.clearFocus();
    }
}
