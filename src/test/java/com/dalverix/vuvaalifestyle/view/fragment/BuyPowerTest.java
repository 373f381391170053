package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyMeterNumberRequest;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyMeterNumberResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog2.MeterVerifyConsumer;
import app.util.AppUtils;

/**
 * J22: pay for electricity from the dashboard's "Buy Electricity" screen. The screen's meter-type
 * literals do not decrypt under the placeholder 3DES key, so its own check stops at "Kindly select
 * Meter type"; the verification reply is therefore handed to the screen's handler as the check would.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPowerTest {

    @Test
    public void showsTheVerifiedMeterThenStartsThePaymentForOtpAuthorisation() throws Exception {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Electricity");
        BuyPowerFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHE0001");
        screen.prepaidButtonView.performClick();

        VerifyMeterNumberResponse reply = screen.viewModel.repository.apiService.verifyElectricityMeterNo(new VerifyMeterNumberRequest(
                screen.provider, screen.meterType, AppUtils.encrypt("1000"), AppUtils.getUsername(dashboard), AppUtils.encrypt("45012345678")))
                .blockingFirst();
        new MeterVerifyConsumer(screen, "1000", "45012345678").accept(reply);
        BillScreens.settle(() -> screen.meterDetailsLayout.getVisibility() == View.VISIBLE);
        assertEquals("Tunde Bakare", AppUtils.decrypt(screen.meterFields.get(0).getField_value()));
        assertEquals(4, screen.meterDetailsRecycler.getAdapter().getItemCount());

        dashboard.accept("wallet", "Example Wallet p_Vuvaa");
        screen.continueButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("otp", next.getStringExtra("auth_type"));
        assertEquals("power", next.getStringExtra("services"));
    }

    @Test
    public void aProviderTapSetsTheProviderBeforeTheMeterTypeIsAskedFor() {
        DashboardDefaultActivity dashboard = BillScreens.open("Buy Electricity");
        BuyPowerFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        screen.paymentButton.performClick();
        assertEquals("Kindly select Provider", BillScreens.message());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHE0002");
        assertEquals("ACC-VMCHE0002", AppUtils.decrypt(screen.provider));
        screen.paymentButton.performClick();
        assertEquals("Kindly select Meter type", BillScreens.message());
    }
}
