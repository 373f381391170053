/*
 * Puts the item chosen in the gender dialog into the fragment's gender field and then closes the
 * dialog.
 */
package app.booking.passenger.driverinfo;

import android.content.DialogInterface;

public  class GenderDialogListener implements DialogInterface.OnClickListener {

    public final DriverInfoFragment fragment;

    public GenderDialogListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i2) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        // i2 is the position of the tapped item. It indexes the same genderOptions array the
        // dialog was built from.
        String str = driverInfoFragment.genderOptions[i2];
        driverInfoFragment.genderField.setText(str);
        // A title of exactly "Mr" is cleared whichever gender was chosen, so the title has to be
        // picked again.
        if (this.fragment.titleField.getText().toString().contentEquals("Mr")) {
            this.fragment.titleField.setText("");
        }
        dialogInterface.dismiss();
    }
}
