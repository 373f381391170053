/*
 * Covers the Pay TV Bills screen: verifying a smart card against a provider, choosing a package
 * from its bottom sheet, and paying from the wallet up to the authorisation screen. It also checks
 * that the package sheet survives the activity being recreated, and the checks made before
 * verification. Each test opens the dashboard through BillScreens with a newly funded user and
 * waits for the provider list before picking.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog2.PackageSheetFragment;
import app.util.AppUtils;

/** Pay for cable TV from the dashboard's "Pay TV Bills" screen. */
@RunWith(RobolectricTestRunner.class)
public class CableTest {

    @Test
    public void verifiesTheCardPicksAPackageAndBuysIt() {
        DashboardDefaultActivity dashboard = BillScreens.open("Pay TV Bills");
        CableFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHT0256");
        screen.cardNumberEdit.setText("7023456789");
        screen.proceedButton.performClick();
        // Verification is asynchronous. The screen's cardVerified flag marks the backend reply as
        // handled, after which the name field holds the card holder.
        TestBackend.waitFor(() -> screen.cardVerified);
        assertEquals("Ngozi Eze", screen.cableNameEdit.getText().toString());

        screen.packageEditView.performClick();
        TestBackend.waitFor(() -> screen.bottomDialog.packageRecycler != null);
        // Row 2 of the package sheet is tapped, and the amount field is expected to show that
        // package's name rather than a price.
        BillScreens.tap(screen.bottomDialog.packageRecycler, 2);
        assertEquals("DStv Compact", screen.amountEdit.getText().toString());

        screen.paymentButton.performClick();
        BillScreens.pay(dashboard, R.id.vuvaa_wallet);
        BillScreens.settle(() -> screen.summaryLayout.getVisibility() == View.VISIBLE);
        // The summary shows the decrypted payment id, while the intent checked below carries
        // CableFragment.paymentId exactly as the screen keeps it.
        assertEquals(AppUtils.decrypt(CableFragment.paymentId), screen.transIdVal.getText().toString());
        assertEquals("\u20A610,500.00", screen.transAmountVal.getText().toString());

        screen.transDetailsContinueButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CableFragment.paymentId, next.getStringExtra("id"));
        assertEquals("cable", next.getStringExtra("services"));
    }

    @Test
    public void thePackageSheetOutlivesATurnOfTheDevice() {
        // Turning the device with the packages open rebuilds the dashboard; the sheet stays and still picks.
        ActivityController<DashboardDefaultActivity> turned = BillScreens.turnable("Pay TV Bills");
        CableFragment screen = BillScreens.shown(turned.get());
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHT0256");
        screen.cardNumberEdit.setText("7023456789");
        screen.proceedButton.performClick();
        TestBackend.waitFor(() -> screen.cardVerified);
        screen.packageEditView.performClick();
        TestBackend.waitFor(() -> screen.bottomDialog.packageRecycler != null);
        // recreate rebuilds the dashboard, so the sheet and the shown fragment are looked up again
        // from turned.get() instead of being reused from before.
        turned.recreate();
        // The condition is always true; the call is used only because the lambda in settle idles
        // the main looper for 100 ms, which lets the rebuilt fragments attach.
        BillScreens.settle(() -> true);
        PackageSheetFragment sheet = (PackageSheetFragment) turned.get().getSupportFragmentManager().findFragmentByTag("SlideUpBottomDialogFragment");
        BillScreens.tap(sheet.packageRecycler, 2);
        assertEquals("DStv Compact", ((CableFragment) BillScreens.shown(turned.get())).amountEdit.getText().toString());
    }

    @Test
    public void checksProviderAndCardAndShowsAnUnknownCard() {
        DashboardDefaultActivity dashboard = BillScreens.open("Pay TV Bills");
        CableFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        screen.proceedButton.performClick();
        // The checks run in order: provider, then an empty card number, then a card number that is
        // not valid. These messages are asserted straight after each click, with no wait.
        assertEquals("Kindly select Provider", DashboardUser.message());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHT0476");
        screen.proceedButton.performClick();
        assertEquals("Kindly enter smart card number ", DashboardUser.message());
        screen.cardNumberEdit.setText("1234");
        screen.proceedButton.performClick();
        assertEquals("Cable Number not Valid", DashboardUser.message());

        screen.cardNumberEdit.setText("7023456789");
        screen.proceedButton.performClick();
        // The card number that verifies under ACC-VMCHT0256 in the other tests is refused under
        // ACC-VMCHT0476 after a backend reply, and the details layout stays hidden.
        TestBackend.waitFor(() -> DashboardUser.message().equals("Invalid smart card number"));
        assertEquals(View.GONE, screen.detailsLayout.getVisibility());
    }
}
