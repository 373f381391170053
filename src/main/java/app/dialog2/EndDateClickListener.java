/*
 * Opens a date picker for the filter sheet's end date, starting at the sheet's picker year,
 * zero-based month and day, and hands the choice to an EndDateSetListener that writes back through
 * this object.
 */
package app.dialog2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

public class EndDateClickListener implements View.OnClickListener {

    public final EditText endDateEdit;
    public final FilterSheet sheet;

    public EndDateClickListener(FilterSheet sheet,EditText endDateEdit) {
        this.sheet=sheet;
        this.endDateEdit=endDateEdit;
    }


    @Override
    public void onClick(View v) {
       DatePickerDialog datePicker = new DatePickerDialog(
                sheet.getContext(),
                new EndDateSetListener(this),
                sheet.pickerYear, sheet.pickerMonth,sheet.pickerDay);

        datePicker.show();
    }


}
