/*
 * Robolectric tests drive the bulk transfer-to-wallets screen through the BulkSession helpers.
 * Each test signs up a recipient, logs in a payer, opens the screen and fills the first recipient
 * row. It then presses proceed twice, continues on the details step and confirms the alert. A
 * known username with funds ends in an intent to PaymentAuthenticationActivity asking for an OTP.
 * A zero-balance payer ends with a balance message in the newest dialog and no started activity.
 */
package com.dalverix.vuvaalifestyle.view;

import static com.dalverix.vuvaalifestyle.view.BulkSession.click;
import static com.dalverix.vuvaalifestyle.view.BulkSession.next;
import static com.dalverix.vuvaalifestyle.view.BulkSession.row;
import static com.dalverix.vuvaalifestyle.view.BulkSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Bulk transfer to wallets. */
@RunWith(RobolectricTestRunner.class)
public class BulkTransferToWalletsTest {

    @Test
    public void verifiedUsernamesGoToTheOtpAuthorisation() throws Exception {
        BulkSession.signUp("bulk.friend@example.com", "08030000201");
        // The last argument is 50000 here and 0 in the refusing test, the only difference in how
        // the two payers are set up.
        BulkSession.logIn("bulk.wallet@example.com", "08030000202", 50000);
        BulkTransferVuvaaActivityRef screen = BulkSession.open(BulkTransferVuvaaActivityRef.class, new Intent());
        fillRow(screen, "bulk.friend@example.com", "Ada Obi");

        // The same proceed button is pressed twice before the details step's continue button, the
        // sequence both tests walk.
        click(screen, R.id.btn_procced);
        click(screen, R.id.btn_procced);
        click(screen, R.id.trans_details_contiue_btn);
        // The transfer goes ahead only once the newest alert's positive button is pressed;
        // next(screen) reads what that press started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent auth = next(screen);
        assertEquals(PaymentAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("otp", auth.getStringExtra("auth_type"));
        assertEquals("transfer", auth.getStringExtra("services"));
    }

    @Test
    public void anUnknownUsernameAndAnEmptyWalletAreRefused() throws Exception {
        BulkSession.signUp("bulk.friend2@example.com", "08030000203");
        BulkSession.logIn("bulk.wallet.poor@example.com", "08030000204", 0);
        BulkTransferVuvaaActivityRef screen = BulkSession.open(BulkTransferVuvaaActivityRef.class, new Intent());
        // The row first gets an unknown username and waits until the name field shows the screen's
        // refusal text, spelled as the screen spells it.
        fillRow(screen, "nobody.here@example.com", "Invaild Username");

        // The same row 0 is then refilled with a real username, so the later refusal comes from
        // the zero balance and not from the username.
        fillRow(screen, "bulk.friend2@example.com", "Ada Obi");
        click(screen, R.id.btn_procced);
        click(screen, R.id.btn_procced);
        click(screen, R.id.trans_details_contiue_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The null check covers newer dialogs without a summary view; polling goes on until a
        // dialog's summary mentions the balance.
        BulkSession.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.summary) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.summary)).getText().toString().contains("balance"));
        // peekNextStartedActivity leaves the queue untouched; null means the refused transfer
        // started nothing.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /**
     * Fills only row 0 of the bulk recipient list, with a fixed amount of 2500 and narration
     * "Upkeep".
     */
    static void fillRow(BulkTransferVuvaaActivityRef screen, String username, String shownName) {
        View row = row(screen, R.id.bank_bulkrec, 0);
        type(row, R.id.v_one_username, username);
        TextView name = row.findViewById(R.id.v_u_one);
        // The username lookup fills the name field asynchronously, so typing the amount waits
        // until the expected name shows.
        BulkSession.waitFor(() -> name.getText().toString().equals(shownName));
        type(row, R.id.v_one_amount, "2500");
        type(row, R.id.v_one_narration, "Upkeep");
    }
}
