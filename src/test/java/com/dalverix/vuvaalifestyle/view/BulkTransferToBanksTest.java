/*
 * Drives bulk transfers to bank accounts for a user logged in through BulkSession. A row with a
 * bank picked from the sheet, a verified account number, an amount and a narration goes through
 * two proceed clicks, a continue and a confirmation dialog to the OTP authorisation screen. The
 * second test checks the refusals on the way: an empty row, an account number the server does not
 * recognise, and a wallet with nothing in it. fillRow fills the first row for both tests.
 */
package com.dalverix.vuvaalifestyle.view;

import static com.dalverix.vuvaalifestyle.view.BulkSession.click;
import static com.dalverix.vuvaalifestyle.view.BulkSession.next;
import static com.dalverix.vuvaalifestyle.view.BulkSession.pickBank;
import static com.dalverix.vuvaalifestyle.view.BulkSession.row;
import static com.dalverix.vuvaalifestyle.view.BulkSession.type;
import static com.dalverix.vuvaalifestyle.view.BulkSession.verifyAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** Bulk transfer to bank accounts. */
@RunWith(RobolectricTestRunner.class)
public class BulkTransferToBanksTest {

    @Test
    public void verifiedRowsGoToTheOtpAuthorisation() throws Exception {
        // Funds the wallet with 50000, enough for the 1500 row.
        BackendServer server = BulkSession.logIn("bulk.bank@example.com", "08030000101", 50000);
        ActivityController<BulkTransferBankActivity> shown = Robolectric.buildActivity(BulkTransferBankActivity.class, new Intent()).setup();
        BulkTransferBankActivity screen = shown.get();
        fillRow(screen, "0123456789");
        // Takes the activity through pause, stop, restart and resume, so the later steps check
        // that the filled row survives it.
        shown.pause().stop().restart().start().resume(); // the user leaves the app and comes back

        // The first proceed shows the summary, and the second proceed and the details continue
        // lead to a confirmation dialog.
        click(screen, R.id.btn_procced);
        assertEquals("Summary", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        click(screen, R.id.btn_procced);
        click(screen, R.id.trans_details_contiue_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After confirming, the next screen must be the OTP authorisation with a transaction id,
        // and the server must have issued an OTP for this user.
        Intent auth = next(screen);
        assertEquals(PaymentAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("otp", auth.getStringExtra("auth_type"));
        assertNotNull(auth.getStringExtra("id"));
        assertNotNull(server.lastOtp("bulk.bank@example.com"));
    }

    @Test
    public void incompleteRowsUnknownAccountsAndAnEmptyWalletAreRefused() throws Exception {
        // Zero funds skips the card top-up, so the wallet stays empty.
        BulkSession.logIn("bulk.bank.poor@example.com", "08030000102", 0);
        BulkTransferBankActivity screen = BulkSession.open(BulkTransferBankActivity.class, new Intent());

        // Proceeding with the untouched row shows the all-fields error.
        click(screen, R.id.btn_procced);
        assertEquals("All fields are required", ((TextView) screen.findViewById(R.id.error_txt)).getText().toString());

        pickBank(screen, R.id.bank_bulkrec, "Access");
        // An unknown account number gets the server's invalid-account text in the name field.
        assertEquals("Invaild Account info", verifyAccount(screen, R.id.bank_bulkrec, "9999999999").getText().toString());

        // Refilling the same first row with a known account makes it valid, so the payment reaches
        // the server, which refuses it for balance.
        fillRow(screen, "0123456789");
        click(screen, R.id.btn_procced);
        click(screen, R.id.btn_procced);
        click(screen, R.id.trans_details_contiue_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the latest dialog until its summary mentions the balance, the text shown for the
        // refused payment.
        BulkSession.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.summary) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.summary)).getText().toString().contains("balance"));
    }

    /**
     * Picks the bank found by searching Access, checks that the verified name contains Okafor,
     * then types amount 1500 and narration Rent, all into row 0.
     */
    static void fillRow(BulkTransferBankActivity screen, String account) {
        pickBank(screen, R.id.bank_bulkrec, "Access");
        assertTrue(verifyAccount(screen, R.id.bank_bulkrec, account).getText().toString().contains("Okafor"));
        type(row(screen, R.id.bank_bulkrec, 0), R.id.amount_bulk, "1500");
        type(row(screen, R.id.bank_bulkrec, 0), R.id.narration_bulk, "Rent");
    }
}
