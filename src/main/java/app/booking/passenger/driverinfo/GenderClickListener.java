package app.booking.passenger.driverinfo;

import android.view.View;

public final class GenderClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        c.b.c.g_2.a builder = new c.b.c.g_2.a(driverInfoFragment.o());
        builder.a.d = "Select Gender";
        // GenderDialogListener reads the chosen index back from genderOptions, so both must use
        // the same array.
        builder.b(driverInfoFragment.genderOptions, -1, new GenderDialogListener(driverInfoFragment));
        builder.a().show();
    }


    public GenderClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
