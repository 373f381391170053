/*
 * Shows the label of a newly chosen country in the fragment's country field, then validates that
 * field again.
 */
package app.booking.passenger.driverinfo;

import androidx.lifecycle.Observer;

import app.flight.search.CodeLabelPair;

public final class CountryObserver implements Observer {

    public final DriverInfoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        // The observed value has to be a CodeLabelPair, or this cast throws ClassCastException.
        CodeLabelPair codeLabelPair = (CodeLabelPair) obj;
        driverInfoFragment.countryField.setText(codeLabelPair.label);
        driverInfoFragment.validateFields("country");
    }


    public CountryObserver(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
