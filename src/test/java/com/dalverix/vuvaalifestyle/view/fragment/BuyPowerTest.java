/*
 * Pays an electricity bill from end to end through the Buy Electricity screen and checks the
 * messages shown before any payment. The pay helper runs the whole path for one meter type: it
 * chooses the provider and meter type, enters the meter and amount, and pays from the wallet. It
 * then reads the verified meter details, confirms, types the OTP the backend issued, checks the
 * debited balance and opens the receipt. The two payment tests differ only in meter type, meter
 * number, amount and expected customer.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaySteps;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppUtils;

/** Pay for electricity from the dashboard's "Buy Electricity" screen, as a user taps through it. */
@RunWith(RobolectricTestRunner.class)
public class BuyPowerTest {

    /** Provider, meter type, meter number, amount, Pay with the wallet, meter details, OTP, receipt. */
    private static ReceiptActivity pay(boolean prepaid, String meter, String amount, String customer) {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Electricity");
        BuyPowerFragment screen = BillScreens.shown(dashboard);
        // Providers load asynchronously, and picking before the list fills would find no row to
        // tap.
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHE0001");
        (prepaid ? screen.prepaidButtonView : screen.postpaidButtonView).performClick();
        screen.meterNumberEdit.setText(meter);
        screen.amountEdit.setText(amount);
        screen.paymentButton.performClick();
        BillScreens.pay(dashboard, R.id.vuvaa_wallet);
        BillScreens.settle(() -> screen.meterDetailsLayout.getVisibility() == View.VISIBLE);
        // The first meter field holds the customer name in encrypted form, and the details list
        // has four rows.
        assertEquals(customer, AppUtils.decrypt(screen.meterFields.get(0).getField_value()));
        assertEquals(4, screen.meterDetailsRecycler.getAdapter().getItemCount());

        screen.continueButton.performClick();
        // The confirmation is the latest alert shown, and its positive button leads to the
        // authorisation screen started next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("otp", next.getStringExtra("auth_type"));
        assertEquals("power", next.getStringExtra("services"));
        PaymentAuthenticationActivity authorisation = PaySteps.open(PaymentAuthenticationActivity.class, next);
        String user = AppUtils.decrypt(AppUtils.getUsername(dashboard));
        // The code typed is the backend's last OTP for this user's decrypted username.
        PaySteps.type(authorisation, TestBackend.start().lastOtp(user));
        TestBackend.waitFor(() -> DashboardUser.message().equals("Your transaction was successful"));
        // BillScreens funded the wallet with 20000 before the dashboard opened. For the prepaid
        // case 20000 - 2000 - 100 leaves 17900; for the postpaid case 20000 - 3500 - 100 leaves
        // 16400.
        assertEquals(20000 - Double.parseDouble(amount) - 100, PaySteps.balance(user), 0.001); // with the ₦100 charge

        PaySteps.tapDialog(R.id.view);
        Intent receipt = shadowOf(authorisation).getNextStartedActivity();
        ReceiptActivity shown = PaySteps.open(ReceiptActivity.class, receipt);
        TestBackend.waitFor(() -> shown.transIdVal.getText().length() > 0);
        // The receipt shows the decrypted form of the id that the dashboard passed to the
        // authorisation screen.
        assertEquals(AppUtils.decrypt(next.getStringExtra("id")), shown.transIdVal.getText().toString());
        return shown;
    }

    @Test
    public void paysAPrepaidMeterByOtpAndShowsTheReceipt() {
        ReceiptActivity receipt = pay(true, "45012345678", "2000", "Tunde Bakare");
        // The amount 2000 is shown with the naira sign and a thousands separator, as ₦2,000.00.
        assertEquals("\u20A62,000.00", receipt.transactionAmountVal.getText().toString());
    }

    @Test
    public void paysAPostpaidMeterByOtpAndShowsTheReceipt() {
        ReceiptActivity receipt = pay(false, "0101234567", "3500", "Kemi Adebayo");
        assertEquals("\u20A63,500.00", receipt.transactionAmountVal.getText().toString());
    }

    @Test
    public void asksForTheProviderThenTheMeterType() {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Electricity");
        BuyPowerFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        screen.paymentButton.performClick();
        // With no provider chosen, the provider is the first thing the screen asks for.
        assertEquals("Kindly select Provider", DashboardUser.message());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHE0002");
        // The screen keeps the chosen provider id in encrypted form.
        assertEquals("ACC-VMCHE0002", AppUtils.decrypt(screen.provider));
        screen.meterNumberEdit.setText("62012345678");
        screen.amountEdit.setText("2000");
        screen.paymentButton.performClick();
        // The meter number and amount are filled in but no meter type button was pressed, so the
        // meter type is asked for next.
        assertEquals("Kindly select Meter type", DashboardUser.message());
    }
}
