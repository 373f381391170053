/*
 * Closes the CountryDialog passed to the constructor when the view is tapped.
 */
package app.booking.passenger.driverinfo;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final CountryDialog countryDialog;

    @Override
    public final void onClick(View v) {
        countryDialog.dismiss();
    }

    public ReloadClickListener(CountryDialog countryDialog) {
        this.countryDialog = countryDialog;
    }

}
