/*
 * Tests the "Buy Airtime" screen opened from the dashboard through BillScreens. Each test waits
 * for merchants to load, picks a provider by code, fills the phone and amount, taps buy and
 * chooses a payment option with BillScreens.pay. A wallet payment shows a summary and hands the
 * transaction to OTP authorisation. The form checks run in order and a server refusal leaves the
 * form shown. A card payment opens the card page for the transaction.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.util.AppUtils;

/** Buy airtime from the dashboard's "Buy Airtime" screen. */
@RunWith(RobolectricTestRunner.class)
public class AirtimeTest {

    @Test
    public void buysAirtimeFromTheWalletAndHandsTheTransactionToOtpAuthorisation() {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Airtime");
        AirtimeFragment screen = BillScreens.shown(dashboard);
        // A provider can be picked only once merchants has been filled from the backend.
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHT0263");
        screen.phoneNumberEdit.setText("08031234567");
        // The preset tapped here sets the amount field to "500", the amount the summary later
        // shows.
        screen.amount300View.performClick();
        assertEquals("500", AppUtils.getText(screen.amountEdit));
        screen.buyAirtimeButton.performClick();
        // Choosing the wallet creates the transaction, and the summary appears once it answers.
        BillScreens.pay(dashboard, R.id.vuvaa_wallet);
        TestBackend.waitFor(() -> screen.summaryLayout.getVisibility() == View.VISIBLE);

        // AirtimeFragment.transactionId holds the encrypted id, and the summary shows it
        // decrypted.
        assertEquals(AppUtils.decrypt(AirtimeFragment.transactionId), screen.transIdValue.getText().toString());
        assertEquals("\u20A6500.00", screen.transactionAmountValue.getText().toString());
        assertEquals("08031234567", screen.numberValue.getText().toString());

        // Continue asks whether to authorise by OTP. Yes starts PaymentAuthenticationActivity with
        // the encrypted id, airtime as service and otp as auth type.
        screen.transDetailsContinueButton.performClick();
        AlertDialog otpQuestion = ShadowAlertDialog.getLatestAlertDialog();
        otpQuestion.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AirtimeFragment.transactionId, next.getStringExtra("id"));
        assertEquals("airtime", next.getStringExtra("services"));
        assertEquals("otp", next.getStringExtra("auth_type"));
    }

    @Test
    public void checksTheFormInOrderAndShowsTheServersRefusal() {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Airtime");
        AirtimeFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        // The checks run provider, then phone, then amount, so each message shows only once the
        // fields before it are valid.
        screen.buyAirtimeButton.performClick();
        assertEquals("Kindly select Provider", DashboardUser.message());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHT0253");
        // Six digits are refused as a phone number.
        screen.phoneNumberEdit.setText("080312");
        screen.buyAirtimeButton.performClick();
        assertEquals("Kindly enter phone number", DashboardUser.message());
        screen.phoneNumberEdit.setText("08031234567");
        // "5" is refused as an amount on the screen.
        screen.amountEdit.setText("5");
        screen.buyAirtimeButton.performClick();
        assertEquals("Kindly select or enter amount", DashboardUser.message());

        // "20" passes the form's checks, but the payment is refused with "Amount must be between",
        // and the form stays shown without a summary.
        screen.amountEdit.setText("20");
        screen.buyAirtimeButton.performClick();
        BillScreens.pay(dashboard, R.id.vuvaa_wallet);
        TestBackend.waitFor(() -> DashboardUser.message().startsWith("Amount must be between"));
        assertFalse(screen.summaryLayout.getVisibility() == View.VISIBLE);
        assertTrue(screen.airtimeLayout.getVisibility() == View.VISIBLE);
    }
    @Test
    public void aCardPaymentContinuesOnTheCardPage() {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Airtime");
        AirtimeFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHT0261");
        screen.phoneNumberEdit.setText("08031234567");
        screen.amountEdit.setText("200");
        screen.buyAirtimeButton.performClick();
        // With the card option the summary shows without setupPinView.
        BillScreens.pay(dashboard, R.id.visa_card);
        TestBackend.waitFor(() -> screen.summaryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.setupPinView.getVisibility());

        screen.transDetailsContinueButton.performClick();
        // The card page opens after a delay, so the looper is advanced 4 s. Its url ends with pay/
        // and the decrypted transaction id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(OnePayPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("pay/" + AppUtils.decrypt(AirtimeFragment.transactionId)));
        assertEquals("airtime", next.getStringExtra("services"));
    }
}
