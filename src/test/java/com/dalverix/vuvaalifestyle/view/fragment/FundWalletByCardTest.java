/*
 * Opens the card funding sheet from the home screen's first balance card. A valid amount should
 * start the card payment page with the top-up's URL, while an empty or too-low amount only shows
 * an error inside the sheet. openSheet logs a new user in, stores the dashboard in the field the
 * tests read, taps add-fund on balance row 0, waits for FundWalletFragment, chooses card and finds
 * the sheet by its tag.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.FundWalletSheet;
import app.util.AppUtils;
import stub.backend.BackendServer;

/** Funding the wallet by card, from the home screen's add-fund button to the card page. */
@RunWith(RobolectricTestRunner.class)
public class FundWalletByCardTest {

    /**
     * JUnit creates a new instance for each test, so the backend is started once per test, and the
     * tests read its base URL from this field.
     */
    private final BackendServer server = TestBackend.start();
    private DashboardDefaultActivity dashboard;

    private FundWalletSheet openSheet() {
        new DashboardUser().logIn();
        dashboard = DashboardUser.dashboard();
        HomeDefaultFragment home = DashboardUser.shown(dashboard);
        HomeDashboardTest.row(home.sliderViewPager, 0).findViewById(R.id.llAddFund).performClick();
        DashboardUser.settle(() -> DashboardUser.shown(dashboard) instanceof FundWalletFragment);
        FundWalletFragment fund = DashboardUser.shown(dashboard);
        fund.viaCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FundWalletSheet) dashboard.getSupportFragmentManager().findFragmentByTag("fundwalletBottomSheet");
    }

    @Test
    public void theAmountOpensTheCardPageOfItsTopUp() {
        FundWalletSheet sheet = openSheet();
        sheet.fundAmountEdit.setText("2500");
        sheet.changePasswordButton.performClick();
        // The card page starts only after the top-up request returns, so the test waits for a
        // started activity.
        DashboardUser.settle(() -> shadowOf(dashboard).peekNextStartedActivity() != null);

        Intent card = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(OnePayPaymentActivity.class.getName(), card.getComponent().getClassName());
        // The expected URL is the backend base URL, then pay/, then the decrypted top-up id, so an
        // id X gives baseUrl + "pay/X".
        assertEquals(server.baseUrl() + "pay/" + AppUtils.decrypt(card.getStringExtra("id")), card.getStringExtra("url"));
        assertEquals("fundwallet", card.getStringExtra("services"));
    }

    @Test
    public void anEmptyOrTooLowAmountIsRefused() {
        FundWalletSheet sheet = openSheet();
        TextView error = sheet.getView().findViewById(R.id.error_txt);
        sheet.changePasswordButton.performClick();
        assertEquals("Kindly enter Amount", error.getText().toString());
        sheet.fundAmountEdit.setText("5");
        sheet.changePasswordButton.performClick();
        assertEquals("Amount is too low", error.getText().toString());
        // Idling first lets any posted work run, so a null next activity shows that neither
        // refused amount started the card page.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
