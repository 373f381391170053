package app.booking.passenger.driverinfo;

import android.view.View;

import java.util.Objects;

/**
 * A new CountryDialog is created on every click and passed the tag "countrySheet".
 */
public final class CountrySheetClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        c.m.b.m_2 hostFragment = this.fragment;
        // Fails at once with NullPointerException if the listener was built without a fragment.
        Objects.requireNonNull(hostFragment);
        new CountryDialog().L0(hostFragment.k().w(), "countrySheet");
    }


    public CountrySheetClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
