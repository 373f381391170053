package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppUtils;

/** J22: pay for electricity from the dashboard's "Buy Electricity" screen. */
@RunWith(RobolectricTestRunner.class)
public class BuyPowerTest {

    @Test
    public void verifiesTheMeterThenStartsThePaymentForOtpAuthorisation() {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Electricity");
        BuyPowerFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHE0001");
        assertEquals("ACC-VMCHE0001", AppUtils.decrypt(screen.provider));
        screen.prepaidButtonView.performClick();
        screen.meterNumberEdit.setText("45012345678");
        screen.amountEdit.setText("1000");
        screen.paymentButton.performClick();
        BillScreens.pay(dashboard, R.id.vuvaa_wallet);
        TestBackend.waitFor(() -> screen.meterDetailsLayout.getVisibility() == View.VISIBLE);
        assertEquals("Tunde Bakare", AppUtils.decrypt(screen.meterFields.get(0).getField_value()));
        assertEquals(4, screen.meterDetailsRecycler.getAdapter().getItemCount());

        screen.continueButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("otp", next.getStringExtra("auth_type"));
        assertEquals("power", next.getStringExtra("services"));
    }

    @Test
    public void checksTheFormAndShowsAnUnknownMeter() {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Electricity");
        BuyPowerFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        screen.paymentButton.performClick();
        assertEquals("Kindly select Provider", BillScreens.message());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHE0001");
        screen.paymentButton.performClick();
        assertEquals("Kindly select Meter type", BillScreens.message());
        screen.postpaidButtonView.performClick();
        screen.meterNumberEdit.setText("12345");
        screen.amountEdit.setText("1000");
        screen.paymentButton.performClick();
        assertEquals("Meter Number is not Valid", BillScreens.message());

        screen.meterNumberEdit.setText("45012345678");
        screen.paymentButton.performClick();
        BillScreens.pay(dashboard, R.id.vuvaa_wallet);
        TestBackend.waitFor(() -> BillScreens.message().equals("Invalid meter number"));
        assertEquals(View.GONE, screen.meterDetailsLayout.getVisibility());
    }
}
