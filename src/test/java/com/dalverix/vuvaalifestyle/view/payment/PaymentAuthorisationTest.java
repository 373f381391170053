/*
 * Sets up a pending wallet-to-bank transfer on the server through PaySteps, then opens
 * PaymentAuthenticationActivity with the extras the transfer screen passes and authorises it on
 * the keypad. openForAPendingTransfer fills the user and id fields that the assertions read later,
 * so each test calls it first. The first test pays with the PIN and follows both buttons of the
 * success dialog. The second enters a wrong PIN, switches to OTP and uses up the resends before
 * paying with the last OTP the server issued.
 */
package com.dalverix.vuvaalifestyle.view.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;
import stub.backend.BackendServer;

/** A pending transfer authorised with the transaction PIN or with OTPs, as the transfer screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAuthorisationTest {

    /**
     * One backend per test instance, also queried for the OTPs it issued.
     */
    private final BackendServer server = TestBackend.start();
    private String user;
    private String id;

    private PaymentAuthenticationActivity openForAPendingTransfer() throws Exception {
        // The wallet gets 5000 and the transfer is 1000, so after payment the balance must fall
        // below 4000.
        user = new DashboardUser().topUp("5000").user;
        PaySteps.setPin(user, "1234");
        id = PaySteps.bankTransfer(user, "1000");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentAuthenticationActivity.class)
                .putExtra("id", id).putExtra("services", "transfer").putExtra("auth_type", "pin");
        return PaySteps.open(PaymentAuthenticationActivity.class, intent);
    }

    @Test
    public void thePinPaysAndTheReceiptOrTheDashboardFollows() throws Exception {
        PaymentAuthenticationActivity screen = openForAPendingTransfer();
        assertEquals("Enter PIN", screen.pinLabel.getText().toString());
        PaySteps.type(screen, "1234");
        TestBackend.waitFor(() -> DashboardUser.message().equals("Your transaction was successful"));
        double left = PaySteps.balance(user);
        assertTrue(left < 4000);
        // The server balance must equal the balance the app stored after payment, within 0.001 to
        // allow for double rounding.
        assertEquals(left, Double.parseDouble(AppUtils.getBalance(screen)), 0.001);

        // The view button starts the receipt with the transfer id and service, and close starts
        // the dashboard; each read consumes one started intent, so reads follow their taps.
        PaySteps.tapDialog(R.id.view);
        Intent receipt = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(id, receipt.getStringExtra("id"));
        assertEquals("transfer", receipt.getStringExtra("services"));
        PaySteps.tapDialog(R.id.close);
        assertEquals(DashboardDefaultActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPinIsRefusedAndUpToThreeOtpsCanBeSent() throws Exception {
        PaymentAuthenticationActivity screen = openForAPendingTransfer();
        PaySteps.type(screen, "9999");
        TestBackend.waitFor(() -> DashboardUser.message().equals("Incorrect transaction PIN"));
        // The wrong PIN is cleared from the entry.
        assertEquals("", screen.pinEntry.getText().toString());

        // The first resend asks for confirmation; confirming switches the screen to OTP and sends
        // the first token, leaving "2 Left".
        screen.resendButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> screen.pinLabel.getText().toString().equals("Enter OTP"));
        assertEquals("2 Left", screen.tokensLeftText.getText().toString());
        // Later resends need no dialog; otpAttempts counts tokens sent, and after the third the
        // resend button is hidden.
        screen.resendButton.performClick();
        TestBackend.waitFor(() -> screen.otpAttempts == 2);
        screen.resendButton.performClick();
        TestBackend.waitFor(() -> screen.otpAttempts == 3);
        assertEquals("Token limit reached", screen.tokensLeftText.getText().toString());
        assertEquals(View.INVISIBLE, screen.resendButton.getVisibility());

        // The most recent of the three OTPs pays the transfer.
        PaySteps.type(screen, server.lastOtp(user));
        TestBackend.waitFor(() -> DashboardUser.message().equals("Your transaction was successful"));
        double left = PaySteps.balance(user);
        assertTrue(left < 4000);
        assertEquals(left, Double.parseDouble(AppUtils.getBalance(screen)), 0.001);
    }
}
