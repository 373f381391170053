/*
 * Covers the Data screen: choosing a provider, a category and a package from bottom sheets, then
 * paying from the wallet up to the authorisation screen. It also checks that the category sheet
 * survives the activity being recreated, and that phone number checks come before the payment
 * sheet. Each test opens the dashboard through BillScreens with a newly funded user and waits for
 * the provider list first.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import app.dialog2.PackageSelectSheet;
import app.util.AppUtils;

/** Buy a data bundle from the dashboard's "Data" screen. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void picksCategoryAndPackageThenBuysTheBundle() {
        DashboardDefaultActivity dashboard = BillScreens.open("Data");
        DataFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHD0001");
        // The category dropdown becomes visible only after the provider pick has been handled, so
        // the test waits for it.
        TestBackend.waitFor(() -> screen.categoryDrop.getVisibility() == View.VISIBLE);
        screen.categoryDrop.performClick();
        // The same groupSheet field serves both the category list and, later, the package list.
        TestBackend.waitFor(() -> screen.groupSheet.packageRecycler != null);
        BillScreens.tap(screen.groupSheet.packageRecycler, 0);
        assertEquals("Daily", screen.categoryNameText.getText().toString());

        screen.packageDrop.performClick();
        // Reopening for packages waits on the adapter and on isAdded, because the recycler check
        // used for categories could already pass from the first showing.
        TestBackend.waitFor(() -> screen.groupSheet.packageAdapter != null && screen.groupSheet.isAdded());
        BillScreens.tap(screen.groupSheet.packageRecycler, 1);
        // Row 1 of the Daily packages should read ₦350.00 1GB - 1 day, and choosing a package
        // makes the buy button visible.
        assertEquals("\u20A6350.00 1GB - 1 day", screen.packageNameText.getText().toString());
        assertEquals(View.VISIBLE, screen.buyButton.getVisibility());

        screen.phoneEdit.setText("08031234567");
        screen.buyButton.performClick();
        BillScreens.pay(dashboard, R.id.vuvaa_wallet);
        BillScreens.settle(() -> screen.summaryLayout.getVisibility() == View.VISIBLE);
        // The summary shows userId decrypted, while the authorisation intent below carries userId
        // as the screen holds it.
        assertEquals(AppUtils.decrypt(screen.userId), screen.transIdText.getText().toString());
        assertEquals("\u20A6350.00", screen.amountText.getText().toString());

        screen.continueButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PaymentAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(screen.userId, next.getStringExtra("id"));
        assertEquals("data", next.getStringExtra("services"));
    }

    @Test
    public void theCategorySheetOutlivesATurnOfTheDevice() {
        // Turning the device with the categories open rebuilds the dashboard; the sheet stays and still picks.
        ActivityController<DashboardDefaultActivity> turned = BillScreens.turnable("Data");
        DataFragment screen = BillScreens.shown(turned.get());
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());
        BillScreens.pick(screen.providerRecycler, screen.merchants, "ACC-VMCHD0001");
        TestBackend.waitFor(() -> screen.categoryDrop.getVisibility() == View.VISIBLE);
        screen.categoryDrop.performClick();
        TestBackend.waitFor(() -> screen.groupSheet.packageRecycler != null);
        // recreate rebuilds the dashboard, so the sheet and the shown fragment are looked up again
        // afterwards. The always-true settle only idles the main looper so the rebuilt fragments
        // attach.
        turned.recreate();
        BillScreens.settle(() -> true);
        PackageSelectSheet sheet = (PackageSelectSheet) turned.get().getSupportFragmentManager().findFragmentByTag("groupBottomSheet");
        BillScreens.tap(sheet.packageRecycler, 0);
        assertEquals("Daily", ((DataFragment) BillScreens.shown(turned.get())).categoryNameText.getText().toString());
    }

    @Test
    public void asksForAValidPhoneNumberBeforeThePaymentSheet() {
        DashboardDefaultActivity dashboard = BillScreens.open("Data");
        DataFragment screen = BillScreens.shown(dashboard);
        TestBackend.waitFor(() -> !screen.merchants.isEmpty());

        screen.buyButton.performClick();
        assertEquals("Kindly enter phone number", DashboardUser.message());
        screen.phoneEdit.setText("0803");
        screen.buyButton.performClick();
        // A four-digit number is refused right after the click, and the check that follows shows
        // that no payment sheet was ever added.
        assertEquals("Phone number is not valid ", DashboardUser.message());
        assertFalse(dashboard.getSupportFragmentManager().findFragmentByTag("paymentSheet") != null);
    }
}
