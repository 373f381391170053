/*
 * Checks that tapping the newest recent transaction on the home screen opens that service's form,
 * filled in from the transaction. An airtime purchase opens the airtime screen, and a bank
 * transfer opens the transfer form. Each user is set up through DashboardUser with a top-up and
 * one purchase before logging in.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

/** A recent transaction on the home screen opens its service with the details filled in. */
@RunWith(RobolectricTestRunner.class)
public class RepeatTransactionTest {

    @Test
    public void aRecentAirtimePurchaseOpensAirtimeFilledIn() throws Exception {
        new DashboardUser().topUp("2000").airtime("700", "08035550000").logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        HomeDefaultFragment home = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> home.transactionsRecyclerView.getVisibility() == View.VISIBLE);

        // The only recent row is the 700 airtime purchase made above. The form fills
        // asynchronously, so the test waits for the phone field.
        HomeDashboardTest.row(home.transactionsRecyclerView, 0).performClick();
        DashboardUser.settle(() -> DashboardUser.shown(dashboard) instanceof AirtimeFragment);
        AirtimeFragment airtime = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> airtime.phoneNumberEdit.getText().length() > 0);
        assertEquals("08035550000", airtime.phoneNumberEdit.getText().toString());
        // The merchant id is held in encrypted form, and the amount 700 appears as 700.00.
        assertEquals("ACC-VMCHT0263", AppUtils.decrypt(airtime.merchantId));
        assertEquals("700.00", airtime.amountEdit.getText().toString());
    }

    @Test
    public void aRecentBankTransferOpensTheBankTransferFormFilledIn() throws Exception {
        new DashboardUser().topUp("5000").bankTransfer("1200").logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        HomeDefaultFragment home = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> home.transactionsRecyclerView.getVisibility() == View.VISIBLE);
        View recent = HomeDashboardTest.row(home.transactionsRecyclerView, 0);
        assertEquals("Bank Transfer", HomeDashboardTest.text(recent, com.dalverix.vuvaalifestyle.R.id.tvServiceTitle));

        recent.performClick();
        // The transfer form fills in a later step, so the test waits until the account number is
        // set.
        DashboardUser.settle(() -> DashboardUser.shown(dashboard) instanceof TransferFragment);
        TransferFragment transfer = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> transfer.accountNumberEdit.getText().length() > 0);
        assertEquals("0123456789", transfer.accountNumberEdit.getText().toString());
        assertEquals("Adaeze Okafor", transfer.accountNameEdit.getText().toString());
        assertEquals("Access Bank", transfer.bankNameText.getText().toString());
        assertEquals("044", transfer.selectedBankCode);
        // Repeating a bank transfer keeps the wallet-to-wallet section hidden.
        assertEquals(View.GONE, transfer.vuvaaToVuvaaLayout.getVisibility());
    }
}
