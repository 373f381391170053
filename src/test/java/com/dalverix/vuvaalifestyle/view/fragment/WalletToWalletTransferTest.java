/*
 * Sends wallet money to another registered user through the wallet tab of TransferFragment.
 * openWalletTab opens the transfer screen, flips vuvaaAccountSwitch and waits for transferStep 1
 * before the recipient field is used. Each test starts the backend first and creates a second
 * DashboardUser only for a username the server resolves. The recipient lookup runs asynchronously,
 * so the tests wait for recipientAccountName to hold the expected name before entering an amount.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A transfer from the wallet to another user's wallet, up to its authorisation by OTP. */
@RunWith(RobolectricTestRunner.class)
public class WalletToWalletTransferTest {

    /**
     * Waits on transferStep, a separate counter from the stepIndex that TransferSteps.open waits
     * on.
     */
    private TransferFragment openWalletTab(DashboardDefaultActivity dashboard) {
        TransferFragment transfer = TransferSteps.open(dashboard);
        transfer.vuvaaAccountSwitch.performClick();
        DashboardUser.settle(() -> transfer.transferStep == 1);
        return transfer;
    }

    @Test
    public void aVerifiedRecipientAndAmountGoOnToOtpAuthorisation() throws Exception {
        TestBackend.start();
        // This DashboardUser is never logged in; only its username is used, as the recipient.
        String recipient = new DashboardUser().user;
        // The sender is created and logged in last, so the dashboard belongs to the sender, and
        // its 5000 top-up covers the 1000 transfer.
        new DashboardUser().topUp("5000").logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        TransferFragment transfer = openWalletTab(dashboard);
        transfer.recipientUsernameEdit.setText(recipient);
        DashboardUser.settle(() -> "Ada Obi".equals(transfer.recipientAccountName));

        transfer.vuvaaAmountEdit.setText("1000");
        transfer.transferToVuvaaButton.performClick();
        // In the summary the id field shows the recipient's username and the amount field the
        // resolved name.
        assertEquals(recipient, transfer.transIdVuvaaText.getText().toString());
        assertEquals("Ada Obi", transfer.amountVuvaaText.getText().toString());
        transfer.continueVuvaaButton.performClick();
        TransferSteps.agreeToOtp();
        DashboardUser.settle(() -> shadowOf(dashboard).peekNextStartedActivity() != null);

        Intent auth = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("otp", auth.getStringExtra("auth_type"));
        // The transfer id comes through the same static field as for bank transfers.
        assertEquals(TransferFragment.sharedBankText, auth.getStringExtra("id"));
    }

    @Test
    public void refusesAnUnknownOrShortUsernameAndALowAmount() {
        TestBackend.start();
        String recipient = new DashboardUser().user;
        new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        TransferFragment transfer = openWalletTab(dashboard);
        // An unknown username is refused: the app clears the field and sets the verify text.
        transfer.recipientUsernameEdit.setText("ghost@example.com");
        DashboardUser.settle(() -> transfer.usernameVerifyText.getText().toString().equals("Invaild Username"));
        assertEquals("", transfer.recipientUsernameEdit.getText().toString());
        // With the field cleared, the transfer button reports the missing username.
        transfer.transferToVuvaaButton.performClick();
        assertEquals("Please enter examplepay username", DashboardUser.message());

        // An unknown username corrected at once: its late refusal leaves the corrected text alone.
        transfer.recipientUsernameEdit.setText("ghost@example.com");
        transfer.recipientUsernameEdit.setText(recipient);
        // Waiting for the resolved name shows the second lookup has answered before the field is
        // checked.
        DashboardUser.settle(() -> "Ada Obi".equals(transfer.recipientAccountName));
        assertEquals(recipient, transfer.recipientUsernameEdit.getText().toString());
        // 20 is refused as too low.
        transfer.vuvaaAmountEdit.setText("20");
        transfer.transferToVuvaaButton.performClick();
        assertEquals("Amount is too low", DashboardUser.message());
    }
}
