package app.booking.passenger.driverinfo;

import android.view.View;

import app.util.AppUtils;

public final class TitleClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        c.b.c.g_2.a builder = new c.b.c.g_2.a(driverInfoFragment.o());
        builder.a.d = "Select Title";
        // Adults get prefixOptions and everyone else gets prefixesShort. TitleDialogListener
        // repeats this test, so both must stay in step or the index picks the wrong title.
        builder.b(AppUtils.decrypt(driverInfoFragment.currentPassenger.passengerType).contentEquals("ADT") ? driverInfoFragment.prefixOptions : driverInfoFragment.prefixesShort, -1, new TitleDialogListener(driverInfoFragment));
        builder.a().show();
    }


    public TitleClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
