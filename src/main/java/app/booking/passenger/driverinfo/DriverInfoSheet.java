package app.booking.passenger.driverinfo;

import app.transfer.adapters.CountriesAdapter;

/**
 * The country sheet as its rows reach it: CountryCallback is the list listener CountryDialog hands
 * to CountriesAdapter, and sheet is that dialog.
 */
public class DriverInfoSheet {

    public static class CountryCallback implements CountriesAdapter.OnCountrySelectedListener {
        public final CountryDialog sheet;

        public CountryCallback(CountryDialog sheet) {
            this.sheet = sheet;
        }
    }
}
