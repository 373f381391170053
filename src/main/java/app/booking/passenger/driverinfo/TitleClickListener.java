/*
 * Opens a single-choice title dialog. An adult gets prefixOptions and every other passenger type
 * gets prefixesShort.
 */
package app.booking.passenger.driverinfo;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

public final class TitleClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(driverInfoFragment.getContext());
        builder.setTitle("Select Title");
        // Here the type code is decrypted and compared with a plain "ADT". TitleDialogListener
        // repeats the same test to pick its array, so the two tests have to match or the chosen
        // index points into a different list.
        builder.setSingleChoiceItems(AppUtils.decrypt(driverInfoFragment.currentPassenger.airlineCode).contentEquals("ADT") ? driverInfoFragment.prefixOptions : driverInfoFragment.prefixesShort, -1, new TitleDialogListener(driverInfoFragment));
        builder.create().show();
    }


    public TitleClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
