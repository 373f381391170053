package app.booking.passenger.driverinfo;

import android.content.DialogInterface;

import app.util.AppUtils;

public  class TitleDialogListener implements DialogInterface.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same list TitleClickListener chose with the same ADT test.
        String str = (AppUtils.decrypt(this.fragment.currentPassenger.airlineCode).contentEquals("ADT") ? this.fragment.prefixOptions : this.fragment.prefixesShort)[which];
        // The gender follows from the chosen title
        String str2 = str.contentEquals("Mr") ? "Male" : "Female";
        this.fragment.genderField.setText(str2);
        this.fragment.currentPassenger.gender = AppUtils.encrypt(str2);
        this.fragment.titleField.setText(str);
        dialog.dismiss();
    }


    public TitleDialogListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
