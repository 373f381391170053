package app.booking.passenger.driverinfo;

import c.p.r_2;

import app.flight.search.CodeLabelPair;

/**
 * Shows the chosen country's label in the country field and revalidates just that field.
 */
public final class CountryObserver implements r_2 {

    public final DriverInfoFragment fragment;

    @Override
    public final void a(Object obj) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        CodeLabelPair codeLabelPair = (CodeLabelPair) obj;
        driverInfoFragment.countryField.setText(codeLabelPair.label);
        driverInfoFragment.validateFields("country");
    }


    public CountryObserver(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
