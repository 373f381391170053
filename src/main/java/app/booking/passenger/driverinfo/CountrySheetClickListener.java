/*
 * Shows a CountryDialog over the hosting activity when the view is tapped. The dialog is
 * registered in the activity's fragment manager under the tag "countrySheet".
 */
package app.booking.passenger.driverinfo;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class CountrySheetClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        Fragment hostFragment = this.fragment;
        Objects.requireNonNull(hostFragment);
        // getActivity() is used without a check, so this works only while the fragment is
        // attached.
        new CountryDialog().show(hostFragment.getActivity().getSupportFragmentManager(), "countrySheet");
    }


    public CountrySheetClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
