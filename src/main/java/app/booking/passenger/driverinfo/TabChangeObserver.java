/*
 * Rebuilds the passenger form each time the observed tab number changes; tabs are numbered from 1.
 * It sets editMode to the zero-based passenger index and loads that traveller into
 * currentPassenger and selectedName. It also changes which layouts and button labels are shown.
 * Once segments holds totalCount entries, the fields are refilled from the saved entry for that
 * passenger.
 */
package app.booking.passenger.driverinfo;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

import app.util.AppUtils;
import app.util2.AppHelper;

import java.util.Objects;

public final class TabChangeObserver implements Observer {

    public final DriverInfoFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        DriverInfoFragment driverInfoFragment = this.fragment;
        Integer num = (Integer) obj;
        Objects.requireNonNull(driverInfoFragment);
        Log.d("DriverInfoFragmentTAG", "onChanged: Current tab" + num);
        // 8 and 0 are View.GONE and View.VISIBLE, so the email block is shown only on tab 1.
        driverInfoFragment.emailLayout.setVisibility(num > 1 ? 8 : 0);
        // num has to lie between 1 and travellers.size(), because editMode indexes travellers
        // directly.
        driverInfoFragment.editMode = num - 1;
        driverInfoFragment.currentPassenger = PassengerDetailsActivity.travellers.get(driverInfoFragment.editMode);
        driverInfoFragment.selectedName = driverInfoFragment.currentPassenger.airlineCode;
        // Adults see the adult instruction layout and every other type sees the children layout.
        // Both checks compare against the encrypted "ADT".
        driverInfoFragment.adultInstructionLayout.setVisibility(driverInfoFragment.selectedName.contentEquals(AppUtils.encrypt("ADT")) ? 0 : 8);
        driverInfoFragment.childrenInstructionLayout.setVisibility(driverInfoFragment.selectedName.contentEquals(AppUtils.encrypt("ADT")) ? 8 : 0);
        // Because num is one more than editMode, travellers.get(num) is the next passenger. Its
        // decrypted arrivalTime becomes the button label, and the last tab shows "Continue".
        if (num < PassengerDetailsActivity.travellers.size()) {
            driverInfoFragment.continueButton.setText(AppUtils.decrypt(PassengerDetailsActivity.travellers.get(num).arrivalTime));
            // The back button is hidden only on the first tab.
            if (driverInfoFragment.editMode == 0) {
                driverInfoFragment.backButtonLayout.setVisibility(View.GONE);
            } else {
                driverInfoFragment.backButtonLayout.setVisibility(View.VISIBLE);
            }
        } else {
            driverInfoFragment.continueButton.setText("Continue");
        }

        // Refill the form with the data already saved for this passenger
        if (TravelActivity.segments.size() == TravelActivity.totalCount) {
            // With totalCount 3, this refill runs only after all three passengers have been saved.
            Log.d("DriverInfoFragmentTAG", AppHelper.newBuilder("newThing: ").append(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).gender)).toString());
            driverInfoFragment.firstNameField.setText(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).nameInfo.name));
            driverInfoFragment.lastNameField.setText(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).nameInfo.city));
            driverInfoFragment.titleField.setText(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).nameInfo.code));
            driverInfoFragment.emailField.setText(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).email));
            driverInfoFragment.genderField.setText(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).gender));
            driverInfoFragment.phoneField.setText(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).phone.token));
            driverInfoFragment.dobField.setText(AppUtils.decrypt(TravelActivity.segments.get(driverInfoFragment.editMode).flightNumber));
            // The country comes from TravelActivity.pendingValue for every passenger, not from the
            // saved entry.
            driverInfoFragment.countryField.setText(TravelActivity.pendingValue);
        }
    }


    public TabChangeObserver(DriverInfoFragment driverInfoFragment) {
        this.fragment = driverInfoFragment;
    }

}
