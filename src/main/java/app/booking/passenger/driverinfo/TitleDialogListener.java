/*
 * Puts the chosen title into the fragment and derives a gender from it. The gender is shown in the
 * field and saved encrypted on the current passenger.
 */
package app.booking.passenger.driverinfo;

import android.content.DialogInterface;

import app.util.AppUtils;

public  class TitleDialogListener implements DialogInterface.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The array is chosen by the same adult test as in TitleClickListener, so which indexes
        // the list that was shown.
        String str = (AppUtils.decrypt(this.fragment.currentPassenger.airlineCode).contentEquals("ADT") ? this.fragment.prefixOptions : this.fragment.prefixesShort)[which];
        // The gender follows from the chosen title
        String gender = str.contentEquals("Mr") ? "Male" : "Female";
        // Every title except exactly "Mr" gives "Female".
        this.fragment.genderField.setText(gender);
        this.fragment.currentPassenger.gender = AppUtils.encrypt(gender);
        this.fragment.titleField.setText(str);
        dialog.dismiss();
    }


    public TitleDialogListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
