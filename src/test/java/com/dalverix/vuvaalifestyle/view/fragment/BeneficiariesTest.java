/*
 * Drives the transfer screen of a newly logged-in user through saving a beneficiary and picking it
 * again from the saved list, once for a bank account and once for an in-app wallet recipient. Each
 * test saves through the transfer form, empties the form, reopens the saved list and checks that
 * tapping its first row writes the saved details back into the same TransferFragment.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.BeneficiarySearchSheet;
import app.dialog2.SavedBeneficiaryDialog;

/** Saving transfer beneficiaries and picking them again to fill the transfer form. */
@RunWith(RobolectricTestRunner.class)
public class BeneficiariesTest {

    @Test
    public void aSavedBankAccountFillsTheFormWhenPicked() {
        TestBackend.start();
        new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        TransferFragment transfer = TransferSteps.open(dashboard);
        transfer.savedBankAccText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new user has no saved beneficiaries, so the dialog is opened first only to see its
        // empty-state text. It is then dismissed so that the later lookup by the same tag finds
        // the dialog opened after the save.
        SavedBeneficiaryDialog none = (SavedBeneficiaryDialog) dashboard.getSupportFragmentManager().findFragmentByTag("beneficalDialogFragment");
        DashboardUser.settle(() -> none.noRecordText.getVisibility() == View.VISIBLE);
        none.dismiss();

        TransferSteps.bankAccount(dashboard, transfer, "Guaranty Trust Bank", "0234567891");
        transfer.saveBeneficiaryLayout.performClick();
        DashboardUser.settle(() -> DashboardUser.message().equals("Beneficiary saved"));
        // Clearing empties the form, so the values checked after the pick can only come from the
        // saved beneficiary.
        transfer.clearBeneficiaryText.performClick();
        assertEquals("", transfer.accountNumberEdit.getText().toString());

        transfer.savedBankAccText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SavedBeneficiaryDialog saved = (SavedBeneficiaryDialog) dashboard.getSupportFragmentManager().findFragmentByTag("beneficalDialogFragment");
        // The list fills after the dialog appears, so the row is tapped only once it holds exactly
        // the one saved account.
        DashboardUser.settle(() -> saved.beneficiaries.size() == 1);
        BillScreens.tap(saved.recyclerView, 0);
        assertEquals("Guaranty Trust Bank", transfer.bankNameText.getText().toString());
        assertEquals("Ibrahim Musa", transfer.accountNameEdit.getText().toString());
        assertEquals("0234567891", transfer.accountNumberEdit.getText().toString());
        assertEquals("058", transfer.selectedBankCode);
    }

    @Test
    public void aSavedWalletFillsTheRecipientWhenPicked() {
        TestBackend.start();
        // The recipient is the username of a second DashboardUser, not the one who logs in next.
        String recipient = new DashboardUser().user;
        new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        TransferFragment transfer = TransferSteps.open(dashboard);
        transfer.vuvaaAccountSwitch.performClick();
        transfer.recipientUsernameEdit.setText(recipient);
        DashboardUser.settle(() -> transfer.saveVuvaaBeneficiaryLayout.getVisibility() == View.VISIBLE);
        transfer.saveVuvaaBeneficiaryLayout.performClick();
        DashboardUser.settle(() -> DashboardUser.message().equals("Beneficiary saved"));
        transfer.recipientUsernameEdit.setText("");
        // Resetting the resolved name means the wait at the end passes only if picking the saved
        // wallet fills the name in again.
        transfer.recipientAccountName = null;

        transfer.savedBankVuvaaText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wallet list is a BeneficiarySearchSheet, found under the same fragment tag as the
        // bank-account dialog.
        BeneficiarySearchSheet sheet = (BeneficiarySearchSheet) dashboard.getSupportFragmentManager().findFragmentByTag("beneficalDialogFragment");
        DashboardUser.settle(() -> sheet.beneficiaries.size() == 1);
        BillScreens.tap(sheet.recycler, 0);
        assertEquals(recipient, transfer.recipientUsernameEdit.getText().toString());
        DashboardUser.settle(() -> "Ada Obi".equals(transfer.recipientAccountName));
    }
}
