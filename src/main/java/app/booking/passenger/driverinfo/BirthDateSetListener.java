/*
 * Takes the date chosen in the birth date dialog, writes it as text into the fragment's
 * date-of-birth field, and stores the same text on the current passenger.
 */
package app.booking.passenger.driverinfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util2.AppHelper;

import java.util.Objects;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        Objects.requireNonNull(driverInfoFragment);
        // Formats as year-MM-dd, month being zero-based
        String str = "" + year + '-' + (month + 1 > 9 ? String.valueOf(month + 1) : AppHelper.concatInt("0", month + 1)) + '-' + (dayOfMonth > 9 ? String.valueOf(dayOfMonth) : AppHelper.concatInt("0", dayOfMonth));
        // Values under 10 get a leading zero, so month index 0 with day 5 gives the suffix -01-05.
        driverInfoFragment.dobField.setText(str);
        driverInfoFragment.dobField.clearFocus();
        // The text is stored as is here. NextClickListener later overwrites flightNumber with the
        // encrypted text of the date field.
        driverInfoFragment.currentPassenger.flightNumber = str;
    }

    public BirthDateSetListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
