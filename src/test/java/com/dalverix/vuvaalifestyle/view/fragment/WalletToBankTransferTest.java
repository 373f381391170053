/*
 * Drives TransferFragment from the dashboard through bank choice, account lookup, amount entry and
 * the summary, then the OTP dialog, against a backend started for each test instance. The happy
 * path follows the started PaymentAuthenticationActivity intent into that screen and types the OTP
 * the server last issued for the user. The refusal test walks the same screens with bad input and
 * checks each message DashboardUser.message reports in turn.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.payment.PaySteps;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/** A transfer from the wallet to a bank account, up to its authorisation by OTP. */
@RunWith(RobolectricTestRunner.class)
public class WalletToBankTransferTest {

    /**
     * Started as a field so the backend is running before any test body; the happy path also reads
     * the OTP it issued.
     */
    private final BackendServer server = TestBackend.start();

    @Test
    public void aVerifiedAccountAndAmountGoOnToOtpAuthorisation() throws Exception {
        // The 5000 top-up covers the 1000 transfer; the second test skips the top-up and so fails
        // the balance check.
        String user = new DashboardUser().topUp("5000").logIn().user;
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        TransferFragment transfer = TransferSteps.open(dashboard);
        TransferSteps.bankAccount(dashboard, transfer, "Access Bank", "0123456789");
        // The account name is filled by the lookup; bankAccount returns only once the transfer
        // button is enabled.
        assertEquals("Adaeze Okafor", transfer.accountNameEdit.getText().toString());

        // The first tap moves past the account step; the amount is typed after it and the second
        // tap submits it to show the summary.
        transfer.transferButton.performClick();
        transfer.amountEdit.setText("1000");
        transfer.transferButton.performClick();
        assertEquals(View.VISIBLE, transfer.summaryLayout.getVisibility());
        // The summary joins the account name and number with " -".
        assertEquals("Adaeze Okafor -0123456789", transfer.transactionAmountText.getText().toString());
        transfer.continueButton.performClick();
        TransferSteps.agreeToOtp();
        // The authentication screen starts only after the OTP request is answered, so the test
        // waits for the intent instead of reading it at once.
        DashboardUser.settle(() -> shadowOf(dashboard).peekNextStartedActivity() != null);

        Intent auth = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("otp", auth.getStringExtra("auth_type"));
        assertEquals("transfer", auth.getStringExtra("services"));
        // The transfer id reaches the test through a static field on TransferFragment.
        assertEquals(TransferFragment.sharedBankText, auth.getStringExtra("id"));
        // Only presence is checked, since the key's value comes from the server.
        assertNotNull(auth.getStringExtra("verification_key"));

        // Built from the captured intent, since the started activity is not launched on its own in
        // this test.
        PaymentAuthenticationActivity otp = PaySteps.open(PaymentAuthenticationActivity.class, auth);
        assertEquals("Enter OTP", otp.pinLabel.getText().toString());
        PaySteps.type(otp, server.lastOtp(user));
        TestBackend.waitFor(() -> DashboardUser.message().equals("Your transaction was successful"));
    }

    @Test
    public void refusesNoBankAnUnknownAccountALowAmountAndAnEmptyWallet() {
        new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        TransferFragment transfer = TransferSteps.open(dashboard);
        // With no bank picked, the first tap is refused before any lookup.
        transfer.transferButton.performClick();
        assertEquals("Please select Bank", DashboardUser.message());

        // This number fails the lookup, and the app then clears the typed number.
        TransferSteps.bankAccount(dashboard, transfer, "Access Bank", "9999999999");
        assertEquals("Invalid Account Details", DashboardUser.message());
        assertEquals("", transfer.accountNumberEdit.getText().toString());

        // The bank stays chosen, so only a known number is retyped, which makes the lookup succeed
        // and re-enables the button.
        transfer.accountNumberEdit.setText("0123456789");
        DashboardUser.settle(() -> transfer.transferButton.isEnabled());
        transfer.transferButton.performClick();
        // 49 is refused as too low, while 1000 below is accepted.
        transfer.amountEdit.setText("49");
        transfer.transferButton.performClick();
        assertEquals("Amount is too low", DashboardUser.message());

        transfer.amountEdit.setText("1000");
        transfer.transferButton.performClick();
        transfer.continueButton.performClick();
        TransferSteps.agreeToOtp();
        // This user was never topped up, so the request fails after the OTP agreement; startsWith
        // allows further text after the message start.
        DashboardUser.settle(() -> DashboardUser.message().startsWith("Insufficient wallet balance"));
        assertTrue(shadowOf(dashboard).peekNextStartedActivity() == null);
    }
}
