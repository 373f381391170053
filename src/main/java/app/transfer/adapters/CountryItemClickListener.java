/*
 * Handles a tap on a country row. When the row has a label, it publishes a new CodeLabelPair to
 * PassengerDetailsActivity.travellerFormData, reports the label and code to the DriverInfoSheet
 * host and closes the sheet.
 */
package app.transfer.adapters;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;

import app.booking.passenger.driverinfo.DriverInfoSheet;
import app.flight.search.CodeLabelPair;

public class CountryItemClickListener implements View.OnClickListener {
    public final CountriesAdapter adapter;
    public final CodeLabelPair item;

    public CountryItemClickListener(CountriesAdapter adapter, CodeLabelPair item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CountriesAdapter.OnCountrySelectedListener listener = adapter.listener;
        String label = item.label;
        String code = item.code;
        // The adapter's listener must be a DriverInfoSheet.CountryCallback, or this cast throws
        // ClassCastException.
        DriverInfoSheet.CountryCallback callback = (DriverInfoSheet.CountryCallback) listener;
        // A null label skips the whole selection, so nothing is stored and the sheet stays open; a
        // null code is still passed on.
        if (label != null) {
            Log.d("CountryDialogTAG", "productseleted: " + label);
            CodeLabelPair selected = new CodeLabelPair(code, label);
            // The selection is stored on PassengerDetailsActivity before the sheet's listener is
            // told and dismiss runs.
            PassengerDetailsActivity.travellerFormData.setValue(selected);
            // The host receives the label first and then the code.
            callback.sheet.host.accept(label, code);
            callback.sheet.dismiss();
        }
    }
}
