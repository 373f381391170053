/*
 * Drives a flight booking from the dashboard card through airport picking, flight search, flight
 * details, the passenger form, the travel summary, wallet payment and authorisation, first by OTP
 * and then by PIN, checking the balance after each. The second test covers an airport search that
 * fails, validation on the travel and passenger screens, and the traveller count limits. The
 * static helpers pickAirport, book and authorise are shared by the steps and expect TestBackend to
 * be running with a signed-in user. Static fields on TravelActivity, FlightDetails and
 * PassengerDetailsActivity carry state between screens and between tests, which is why the second
 * test clears the picked airports first.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;
import com.dalverix.vuvaalifestyle.view.demo.FlightDetails;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;
import com.dalverix.vuvaalifestyle.view.insure.SignedIn;
import com.dalverix.vuvaalifestyle.view.payment.PaySteps;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URI;

import app.booking.passenger.driverinfo.DriverInfoFragment;
import app.di.module.ApiModule;
import app.flight.search.SearchFlightActivity;
import app.transfer.adapters.CountedFragmentAdapter;
import app.util.AppUtils;
import stub.backend.BackendServer;

/** Book a flight from the dashboard's "Pay for Travel" card. */
@RunWith(RobolectricTestRunner.class)
public class BookFlightTest {

    /** Picks the airport whose decrypted code is given in the picker the view opens, and hands the pick back. */
    static void pickAirport(TravelActivity travel, View field, String code) {
        // The field's click starts the picker for a result, and SignedIn.next returns that picker
        // as a live activity to drive.
        field.performClick();
        ChooseAirportActivity picker = SignedIn.next(travel, ChooseAirportActivity.class);
        picker.searchView.setQuery(code, false);
        TestBackend.waitFor(() -> !picker.airports.isEmpty());
        // A search can return several airports, so the loop walks the list until the decrypted
        // cabinClass field equals the code. A code that never appears runs past the end of the
        // list and throws IndexOutOfBoundsException.
        int position = 0;
        while (!AppUtils.decrypt(picker.airports.get(position).cabinClass).equals(code)) {
            position++;
        }
        SignedIn.row(picker.airportList, position).performClick();
        // The picker's result intent is delivered by hand to the travel screen, paired with the
        // request it started, so the travel screen receives the pick as an activity result.
        Intent pick = shadowOf(picker).getResultIntent();
        shadowOf(travel).receiveResult(shadowOf(travel).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pick);
    }

    /** Pays for the flight on the summary with the wallet; the payment summary then shows the booking's transaction. */
    static String book(TravelSummary summary) {
        // The summary's search button opens the payment-method sheet, which is then found by its
        // fragment tag.
        summary.searchButton.performClick();
        TestBackend.waitFor(() -> summary.getSupportFragmentManager().findFragmentByTag("paymentSheet") != null);
        Fragment sheet = summary.getSupportFragmentManager().findFragmentByTag("paymentSheet");
        sheet.getView().findViewById(R.id.vuvaa_wallet).performClick();
        // Keeps the current id so the wait ends only after the summary holds a different
        // transaction, so the second booking cannot pass on the first booking's summary.
        String shown = summary.transactionId;
        TestBackend.waitFor(() -> summary.summaryLayout.getVisibility() == View.VISIBLE && summary.transactionId != shown);
        // Shows the same fare as the flight details, and the id on screen is the decrypted form of
        // the stored transactionId.
        assertEquals("\u20A685,000", summary.transactionAmountValue.getText().toString());
        assertEquals(AppUtils.decrypt(summary.transactionId), summary.transIdValue.getText().toString());
        return summary.transactionId;
    }

    /** Continues on the payment summary to the authorisation screen it opens, and authorises there. */
    static PaymentAuthenticationActivity authorise(TravelSummary summary, String id, String authType, String token) {
        summary.continueButton.performClick();
        // The OTP route first asks for confirmation in a dialog and starts the authorisation
        // screen only after the positive button, so the wait polls for the started activity. The
        // PIN route starts it directly.
        if (authType.equals("otp")) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestBackend.waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        }
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("id"));
        assertEquals(authType, next.getStringExtra("auth_type"));
        PaymentAuthenticationActivity screen = PaySteps.open(PaymentAuthenticationActivity.class, next);
        // With no token given, it types the OTP the backend last sent to the signed-in user,
        // looked up by the decrypted username.
        PaySteps.type(screen, token == null ? TestBackend.start().lastOtp(AppUtils.decrypt(AppUtils.getUsername(summary))) : token);
        TestBackend.waitFor(() -> DashboardUser.message().equals("Your transaction was successful"));
        return screen;
    }

    @Test
    public void searchesBooksAndPaysForAFlightByOtpAndByPin() throws Exception {
        // Tops the wallet up to 200000 so two 85000 flights can be paid: 200000 − 85000 = 115000
        // after the first, then 115000 − 85000 = 30000 after the second.
        DashboardUser user = new DashboardUser().topUp("200000").logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        dashboard.onClose("Pay for Travel");
        TravelActivity travel = SignedIn.next(dashboard, TravelActivity.class);
        // Waits until airports are fetched and the static airline list is filled before any
        // picking.
        TestBackend.waitFor(() -> AppUtils.getAirportFetched(travel).equals("true") && !TravelActivity.airlines.isEmpty());
        // Drops the activities started while loading, so the next started activity is the airport
        // picker.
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
        // The passenger form lives in a fragment of the static view pager, and the adapter exposes
        // it as currentFragment once it is created.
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
        // The first booking returns the transaction id shown on the payment summary.
        String id = book(summary);
        // The static search request built along the way carries the chosen flight and the
        // passenger, whose name is stored encrypted.
        assertEquals("P4 7120", FlightDetails.searchRequest.flights.get(0).flightNumber);
        assertEquals("Ada", AppUtils.decrypt(FlightDetails.searchRequest.passengerList.get(0).nameInfo.name));
        // Set-up PIN starts a screen carrying the same transaction id.
        summary.setupPin.performClick();
        assertEquals(id, shadowOf(summary).getNextStartedActivity().getStringExtra("id"));

        PaymentAuthenticationActivity paid = authorise(summary, id, "otp", null);
        assertEquals(115000, PaySteps.balance(user.user), 0.001);
        // Taps the view button of the success dialog, which starts the receipt screen opened next.
        PaySteps.tapDialog(R.id.view);
        ReceiptActivity receipt = PaySteps.open(ReceiptActivity.class, shadowOf(paid).getNextStartedActivity());
        TestBackend.waitFor(() -> receipt.transIdVal.getText().length() > 0);
        assertEquals(AppUtils.decrypt(id), receipt.transIdVal.getText().toString());
        assertEquals("\u20A685,000.00", receipt.transactionAmountVal.getText().toString());

        // Sets the PIN on the backend and the flag in preferences, so the second payment is
        // authorised with 1234 by PIN instead of by OTP.
        PaySteps.setPin(user.user, "1234");
        AppUtils.saveIsPinSet(summary, "0"); // as the PIN set-up screen stores it
        String second = book(summary);
        authorise(summary, second, "pin", "1234");
        assertEquals(30000, PaySteps.balance(user.user), 0.001);
    }

    @Test
    public void checksTheTripTravellersAndPassengerRules() throws Exception {
        TravelActivity.originAirport = null; // airports picked by an earlier test of this run
        TravelActivity.destinationAirport = null;
        DashboardDefaultActivity dashboard = SignedIn.dashboard();
        dashboard.onClose("Pay for Travel");
        TravelActivity travel = SignedIn.next(dashboard, TravelActivity.class);
        TestBackend.waitFor(() -> AppUtils.getAirportFetched(travel).equals("true"));

        // An airport search that fails, as with no connection, leaves the picker able to search again.
        BackendServer down = BackendServer.start(0);
        // Starts a server only to obtain a free address, then stops it, so requests to that
        // address fail to connect.
        String url = down.baseUrl();
        down.stop();
        // Points the app's API base at the dead address through the system property named by
        // ApiModule.BASE_URL_SETTING.
        System.setProperty(ApiModule.BASE_URL_SETTING, url);
        travel.departureAirportInput.performClick();
        ChooseAirportActivity picker = SignedIn.next(travel, ChooseAirportActivity.class);
        picker.searchView.setQuery("LOS", false);
        // Waits at least 1.5 seconds and until the progress bar is hidden, so the failed request
        // has ended rather than not yet begun.
        long failed = System.currentTimeMillis() + 1500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > failed && picker.progressBar.getVisibility() == View.GONE);
        // A new server on the same port brings the address back, and the second search must then
        // fill the list, showing that the picker still searches after a failure.
        BackendServer back = BackendServer.start(URI.create(url).getPort());
        try {
            picker.searchView.setQuery("ABV", false);
            TestBackend.waitFor(() -> !picker.airports.isEmpty());
        } finally {
            back.stop();
            TestBackend.start();
        }

        // No departure airport was picked because the statics were cleared, so searching shows the
        // required-field error.
        travel.searchButton.performClick();
        assertEquals("Departure Airport is required", travel.oneWayDepartureError.getText().toString());
        // Typing the same text into both fields brings up the same-airport error without a search.
        travel.departureAirportInput.setText("Lagos");
        travel.destinationAirportInput.setText("Lagos");
        assertEquals("Destination and Departure airports cannot be same", travel.oneWayDestinationError.getText().toString());
        assertEquals(View.VISIBLE, travel.oneWayDestinationError.getVisibility());

        // Builds the passenger screen directly, with the extra marking the details as not yet
        // filled, to test its validation on its own.
        PassengerDetailsActivity passengers = org.robolectric.Robolectric.buildActivity(PassengerDetailsActivity.class,
                new Intent(travel, PassengerDetailsActivity.class).putExtra("passengerDetailsFilled", "false")).setup().get();
        TestBackend.waitFor(() -> ((CountedFragmentAdapter) PassengerDetailsActivity.viewPager.getAdapter()).currentFragment != null);
        DriverInfoFragment form = (DriverInfoFragment) ((CountedFragmentAdapter) PassengerDetailsActivity.viewPager.getAdapter()).currentFragment;
        // An apostrophe in the first name, an email with no domain and a four-digit phone are each
        // rejected. The country is left empty so its error shows too, and no next screen starts.
        form.firstNameField.setText("O'Neil");
        form.emailField.setText("ada@");
        form.phoneField.setText("0803");
        form.continueButton.performClick();
        assertEquals("First name is invalid", form.firstNameError.getText().toString());
        assertEquals("Email is invalid", form.emailError.getText().toString());
        assertEquals("Phone number is Invalid", form.phoneError.getText().toString());
        assertEquals(View.VISIBLE, form.countryError.getVisibility());
        assertEquals(null, shadowOf(passengers).peekNextStartedActivity());
        // The email error clears as soon as a valid address with dots and a hyphen is typed.
        form.emailField.setText("Ada.Obi@mail.example-1.com");
        assertEquals(View.GONE, form.emailError.getVisibility());

        shadowOf(travel).clearNextStartedActivities();
        travel.travelersInput.performClick();
        ChooseTravelersActivity travellers = SignedIn.next(travel, ChooseTravelersActivity.class);
        // Two infant taps bring up the infant error, and confirm is then refused, leaving the
        // screen open.
        travellers.ivAddInfant.performClick();
        travellers.ivAddInfant.performClick();
        assertEquals(View.VISIBLE, travellers.tvInfantError.getVisibility());
        travellers.confirmButton.performClick();
        assertFalse(travellers.isFinishing());
        travellers.ivReduceInfant.performClick();
        // After one infant is removed, eight adult taps reach the maximum error and one reduce
        // goes back below it. The label then reads 8 adults, so the count began at one adult, and
        // travelerCodes holds 8 + 1 = 9 codes.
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
