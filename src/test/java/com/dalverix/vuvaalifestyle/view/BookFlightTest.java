package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;
import com.dalverix.vuvaalifestyle.view.demo.FlightDetails;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;
import com.dalverix.vuvaalifestyle.view.insure.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.booking.passenger.driverinfo.DriverInfoFragment;
import app.flight.search.SearchFlightActivity;
import app.transfer.adapters.CountedFragmentAdapter;
import app.util.AppUtils;

/** J37: book a flight from the dashboard's "Pay for Travel" card. */
@RunWith(RobolectricTestRunner.class)
public class BookFlightTest {

    /** Picks the airport whose decrypted code is given in the picker the view opens, and hands the pick back. */
    static void pickAirport(TravelActivity travel, View field, String code) {
        field.performClick();
        ChooseAirportActivity picker = SignedIn.next(travel, ChooseAirportActivity.class);
        picker.searchView.setQuery(code, false);
        TestBackend.waitFor(() -> !picker.airports.isEmpty());
        int position = 0;
        while (!AppUtils.decrypt(picker.airports.get(position).cabinClass).equals(code)) {
            position++;
        }
        SignedIn.row(picker.airportList, position).performClick();
        Intent pick = shadowOf(picker).getResultIntent();
        shadowOf(travel).receiveResult(shadowOf(travel).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pick);
    }

    @Test
    public void searchesBooksAndReservesAFlight() {
        DashboardDefaultActivity dashboard = SignedIn.dashboard();
        dashboard.onClose("Pay for Travel");
        TravelActivity travel = SignedIn.next(dashboard, TravelActivity.class);
        TestBackend.waitFor(() -> AppUtils.getAirportFetched(travel).equals("true") && !TravelActivity.airlines.isEmpty());
        shadowOf(travel).clearNextStartedActivities();
        pickAirport(travel, travel.departureAirportInput, "LOS");
        pickAirport(travel, travel.destinationAirportInput, "ABV");
        assertEquals("Murtala Muhammed International Airport", travel.departureAirportInput.getText().toString());
        travel.searchButton.performClick();

        SearchFlightActivity search = SignedIn.next(travel, SearchFlightActivity.class);
        // Off a device Retrofit hands the reply over on its own thread, which fills the list before the count.
        TestBackend.waitFor(() -> search.resultCount.getText().length() > 0);
        assertEquals("2 Results found", search.resultCount.getText().toString());
        assertEquals("Air Peace", ((android.widget.TextView) SignedIn.row(search.recyclerView, 0).findViewById(R.id.tvAirlineName)).getText().toString());
        SignedIn.row(search.recyclerView, 0).performClick();

        FlightDetails details = SignedIn.next(search, FlightDetails.class);
        assertEquals("\u20A685,000", details.totalAmountLabel.getText().toString());
        details.findViewById(R.id.bContinue).performClick();

        PassengerDetailsActivity passengers = SignedIn.next(details, PassengerDetailsActivity.class);
        TestBackend.waitFor(() -> ((CountedFragmentAdapter) PassengerDetailsActivity.viewPager.getAdapter()).currentFragment != null);
        DriverInfoFragment form = (DriverInfoFragment) ((CountedFragmentAdapter) PassengerDetailsActivity.viewPager.getAdapter()).currentFragment;
        form.titleField.setText("Mrs");
        form.genderField.setText("Female");
        form.firstNameField.setText("Ada");
        form.lastNameField.setText("Obi");
        form.dobField.setText("1990-01-02");
        form.emailField.setText("ada@example.com");
        form.phoneField.setText("08031234567");
        form.countryField.setText("Nigeria");
        form.continueButton.performClick();

        TravelSummary summary = SignedIn.next(passengers, TravelSummary.class);
        assertEquals("Traveler(1)", summary.travelers.getText().toString());
        assertEquals("Air Peace", summary.airlineName.getText().toString());
        summary.searchButton.performClick();
        TestBackend.waitFor(() -> summary.getSupportFragmentManager().findFragmentByTag("paymentSheet") != null);
        Fragment sheet = summary.getSupportFragmentManager().findFragmentByTag("paymentSheet");
        sheet.getView().findViewById(R.id.vuvaa_wallet).performClick();
        TestBackend.waitFor(() -> summary.summaryLayout.getVisibility() == View.VISIBLE);
        assertEquals("\u20A685,000", summary.transactionAmountValue.getText().toString());
        assertEquals("P4 7120", FlightDetails.searchRequest.flights.get(0).flightNumber);
        assertEquals("Ada", AppUtils.decrypt(FlightDetails.searchRequest.passengerList.get(0).nameInfo.name));
    }

    @Test
    public void checksTheTripTravellersAndPassengerRules() {
        TravelActivity.originAirport = null; // airports picked by an earlier test of this run
        TravelActivity.destinationAirport = null;
        DashboardDefaultActivity dashboard = SignedIn.dashboard();
        dashboard.onClose("Pay for Travel");
        TravelActivity travel = SignedIn.next(dashboard, TravelActivity.class);
        TestBackend.waitFor(() -> AppUtils.getAirportFetched(travel).equals("true"));
        travel.searchButton.performClick();
        assertEquals("Departure Airport is required", travel.oneWayDepartureError.getText().toString());
        travel.departureAirportInput.setText("Lagos");
        travel.destinationAirportInput.setText("Lagos");
        assertEquals("Destination and Departure airports cannot be same", travel.oneWayDestinationError.getText().toString());
        assertEquals(View.VISIBLE, travel.oneWayDestinationError.getVisibility());

        PassengerDetailsActivity passengers = org.robolectric.Robolectric.buildActivity(PassengerDetailsActivity.class,
                new Intent(travel, PassengerDetailsActivity.class).putExtra("passengerDetailsFilled", "false")).setup().get();
        TestBackend.waitFor(() -> ((CountedFragmentAdapter) PassengerDetailsActivity.viewPager.getAdapter()).currentFragment != null);
        DriverInfoFragment form = (DriverInfoFragment) ((CountedFragmentAdapter) PassengerDetailsActivity.viewPager.getAdapter()).currentFragment;
        form.firstNameField.setText("O'Neil");
        form.emailField.setText("ada@");
        form.phoneField.setText("0803");
        form.continueButton.performClick();
        assertEquals("First name is invalid", form.firstNameError.getText().toString());
        assertEquals("Email is invalid", form.emailError.getText().toString());
        assertEquals("Phone number is Invalid", form.phoneError.getText().toString());
        assertEquals(View.VISIBLE, form.countryError.getVisibility());
        assertEquals(null, shadowOf(passengers).peekNextStartedActivity());

        shadowOf(travel).clearNextStartedActivities();
        travel.travelersInput.performClick();
        ChooseTravelersActivity travellers = SignedIn.next(travel, ChooseTravelersActivity.class);
        travellers.ivAddInfant.performClick();
        travellers.ivAddInfant.performClick();
        assertEquals(View.VISIBLE, travellers.tvInfantError.getVisibility());
        travellers.confirmButton.performClick();
        assertFalse(travellers.isFinishing());
        travellers.ivReduceInfant.performClick();
        for (int i = 0; i < 8; i++) {
            travellers.ivAddAdult.performClick();
        }
        assertEquals(View.VISIBLE, travellers.tvMaximumError.getVisibility());
        travellers.ivReduceAdult.performClick();
        travellers.confirmButton.performClick();
        shadowOf(travel).receiveResult(shadowOf(travel).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(travellers).getResultIntent());
        assertEquals("8 Adults, 1 infant", travel.travelersInput.getText().toString());
        assertEquals(9, TravelActivity.travelerCodes.size());
    }
}
