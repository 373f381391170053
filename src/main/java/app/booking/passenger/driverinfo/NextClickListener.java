/*
 * Checks and saves the current passenger's form, then moves to the next passenger tab, or opens
 * TravelSummary after the last one. Form text is encrypted into the fragment's currentPassenger,
 * which is then placed in the static TravelActivity.segments list at index resumeCount.
 * resumeCount also serves as the ViewPager page index and is shared with PreviousClickListener.
 */
package app.booking.passenger.driverinfo;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import app.flight.search.FlightResponseModels;
import app.flight.search.TokenHolder;
import app.util.AppUtils;
import app.util2.AppHelper;

import java.util.Objects;

public final class NextClickListener implements View.OnClickListener {

    public final DriverInfoFragment fragment;

    @Override
    public final void onClick(View v) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        Objects.requireNonNull(driverInfoFragment);
        Log.d("DriverInfoFragmentTAG", "onViewCreated: " + driverInfoFragment.editMode);
        // Later passengers reuse the first passenger's contact details
        if (driverInfoFragment.editMode > 0) {
            driverInfoFragment.emailField.setText(AppUtils.decrypt(TravelActivity.segments.get(0).email));
            driverInfoFragment.phoneField.setText(AppUtils.decrypt(TravelActivity.segments.get(0).phone.token));
        }
        // If validation fails, nothing is saved and the tab stays the same.
        if (driverInfoFragment.validateFields("all")) {
            // TabChangeObserver reads title, first name and last name back from nameInfo.code,
            // name and city.
            FlightResponseModels.FlightList.FlightItem.LocationInfo locationInfo = new FlightResponseModels.FlightList.FlightItem.LocationInfo(AppUtils.encrypt(driverInfoFragment.titleField.getText().toString().trim()), AppUtils.encrypt(driverInfoFragment.firstNameField.getText().toString().trim()), AppUtils.encrypt(driverInfoFragment.lastNameField.getText().toString().trim()));
            String trim = driverInfoFragment.phoneField.getText().toString().trim();
            FlightResponseModels.FlightList.FlightItem flightItem = driverInfoFragment.currentPassenger;
            flightItem.nameInfo = locationInfo;
            flightItem.flightNumber = AppUtils.encrypt(driverInfoFragment.dobField.getText().toString().trim());
            // The phone is saved as a TokenHolder whose first value is a fixed encrypted "234" and
            // whose token is the trimmed number. TabChangeObserver reads the token back.
            driverInfoFragment.currentPassenger.phone = new TokenHolder(AppUtils.encrypt("234"), AppUtils.encrypt(trim.trim()));
            driverInfoFragment.currentPassenger.email = AppUtils.encrypt(driverInfoFragment.emailField.getText().toString().trim());
            driverInfoFragment.currentPassenger.gender = AppUtils.encrypt(driverInfoFragment.genderField.getText().toString().trim());
            // Replace the entry of an already visited tab, otherwise append a new one
            if (TravelActivity.segments.size() != 0 && TravelActivity.resumeCount != TravelActivity.segments.size()) {
                // Three saved segments with resumeCount 1 replace entry 1. Two saved with
                // resumeCount 2 append at index 2.
                TravelActivity.segments.set(TravelActivity.resumeCount, driverInfoFragment.currentPassenger);
            } else {
                TravelActivity.segments.add(driverInfoFragment.currentPassenger);
            }
            // With three travellers, saving at resumeCount 0 or 1 moves to the next page, and
            // saving at 2 opens TravelSummary.
            if (TravelActivity.resumeCount < PassengerDetailsActivity.travellers.size() - 1) {
                TravelActivity.resumeCount++;
                Log.d("DriverInfoFragmentTAG", AppHelper.newBuilder("onViewCreated: newCurrentTab ").append(TravelActivity.resumeCount).append(" travelersSize ").append(PassengerDetailsActivity.travellers.size()).toString());
                PassengerDetailsActivity.viewPager.setCurrentItem(TravelActivity.resumeCount, true);
                return;
            }
            Intent intent = new Intent(driverInfoFragment.getContext(), TravelSummary.class);
            driverInfoFragment.startActivity(intent);
            return;
        }
        TravelActivity.segments.size();
    }



    public NextClickListener(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
