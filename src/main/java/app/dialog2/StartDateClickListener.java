/*
 * Opens a date picker for the filter sheet's start date, starting at the sheet's picker year,
 * zero-based month and day, and hands the choice to a StartDateSetListener that writes back
 * through this object.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

public class StartDateClickListener implements View.OnClickListener {

    public final EditText startDateEdit;
    public final FilterSheet sheet;

    public StartDateClickListener(FilterSheet sheet,EditText startDateEdit) {
        this.sheet=sheet;
        this.startDateEdit=startDateEdit;
    }


    @Override
    public void onClick(View v) {
        DatePickerDialog datePicker = new DatePickerDialog(
                sheet.getContext(),
                new StartDateSetListener(this),
                sheet.pickerYear, sheet.pickerMonth,sheet.pickerDay);

        datePicker.show();
    }
}
