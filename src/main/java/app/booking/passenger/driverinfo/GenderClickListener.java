/*
 * Opens a single-choice dialog listing the fragment's genderOptions. GenderDialogListener handles
 * the tapped item.
 */
package app.booking.passenger.driverinfo;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GenderClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(driverInfoFragment.getContext());
        builder.setTitle("Select Gender");
        // Passing -1 preselects no item, even when the gender field already holds a value.
        builder.setSingleChoiceItems(driverInfoFragment.genderOptions, -1, new GenderDialogListener(driverInfoFragment));
        builder.create().show();
    }


    public GenderClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
