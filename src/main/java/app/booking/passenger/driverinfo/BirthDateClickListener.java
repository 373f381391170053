/*
 * Opens a date picker for the passenger's birth date, limited to an age window that depends on the
 * fragment's selectedName type code. Today's year, month and day are stored on the fragment. Two
 * calendars are built from them as the earliest and latest allowed dates. The picked date goes to
 * BirthDateSetListener.
 */
package app.booking.passenger.driverinfo;

import android.app.DatePickerDialog;
import android.view.View;

import app.util.AppUtils;

import java.util.Calendar;
import java.util.Objects;

public final class BirthDateClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        Objects.requireNonNull(driverInfoFragment);
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH. The fragment
        // keeps them and reuses them for both bounds and for the picker's starting date.
        driverInfoFragment.firstIndex = calendar.get(1);
        driverInfoFragment.secondIndex = calendar.get(2);
        driverInfoFragment.thirdIndex = calendar.get(5);
        driverInfoFragment.startCalendar = Calendar.getInstance();
        driverInfoFragment.dobCalendar = Calendar.getInstance();
        // Birth date range by passenger type: child 3-12 years, infant up to 2 years, adult 12-100 years
        if (driverInfoFragment.selectedName.contentEquals(AppUtils.encrypt("CHD"))) {
            // selectedName is compared with the encrypted code, so it has to hold the encrypted
            // form that TabChangeObserver copies from the traveller's airlineCode.
            driverInfoFragment.startCalendar.set(driverInfoFragment.firstIndex - 12, driverInfoFragment.secondIndex, driverInfoFragment.thirdIndex);
            driverInfoFragment.dobCalendar.set(driverInfoFragment.firstIndex - 3, driverInfoFragment.secondIndex, driverInfoFragment.thirdIndex);

        }else if (driverInfoFragment.selectedName.contentEquals (AppUtils.encrypt("INF"))) {


            driverInfoFragment.startCalendar.set(driverInfoFragment.firstIndex - 2, driverInfoFragment.secondIndex, driverInfoFragment.thirdIndex);
            driverInfoFragment.dobCalendar.set(driverInfoFragment.firstIndex , driverInfoFragment.secondIndex, driverInfoFragment.thirdIndex);
        }
        else {
            // Every type other than the two codes above lands here. With today in year Y, the
            // allowed dates run from Y-100 to Y-12, on today's month and day.
            driverInfoFragment.startCalendar.set(driverInfoFragment.firstIndex - 100, driverInfoFragment.secondIndex, driverInfoFragment.thirdIndex);
            driverInfoFragment.dobCalendar.set(driverInfoFragment.firstIndex - 12, driverInfoFragment.secondIndex, driverInfoFragment.thirdIndex);
        }
        // The picker opens on today's date. setMaxDate and setMinDate below limit which dates can
        // be picked.
        DatePickerDialog datePickerDialog = new DatePickerDialog(driverInfoFragment.getActivity(), new BirthDateSetListener(driverInfoFragment), driverInfoFragment.firstIndex, driverInfoFragment.secondIndex, driverInfoFragment.thirdIndex);
        datePickerDialog.getDatePicker().setMaxDate(this.fragment.dobCalendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(this.fragment.startCalendar.getTimeInMillis());
        datePickerDialog.show();
    }


    public BirthDateClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
