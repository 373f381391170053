package com.dalverix.vuvaalifestyle.view.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;

import org.robolectric.shadows.ShadowDialog;

import app.dialog2.BankSelectionSheet;
import app.util.AppUtils;

/** Steps on the transfer screen, opened from the dashboard as its "transfer money" service. */
final class TransferSteps {

    private TransferSteps() {
    }

    static TransferFragment open(DashboardDefaultActivity dashboard) {
        dashboard.onClose("transfer money");
        DashboardUser.settle(() -> DashboardUser.shown(dashboard) instanceof TransferFragment);
        TransferFragment transfer = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> transfer.stepIndex == 1);
        return transfer;
    }

    /** Picks the bank in the bank sheet, then types the account number and waits for its lookup. */
    static void bankAccount(DashboardDefaultActivity dashboard, TransferFragment transfer, String bank, String number) {
        transfer.bankNameRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BankSelectionSheet sheet = (BankSelectionSheet) dashboard.getSupportFragmentManager().findFragmentByTag("SlideUpBottomDialogFragment");
        DashboardUser.settle(() -> !sheet.filteredBanks.isEmpty());
        int position = 0;
        while (!AppUtils.decrypt(sheet.filteredBanks.get(position).getBank_name()).equals(bank)) {
            position++;
        }
        BillScreens.tap(sheet.packageRecycler, position);
        transfer.accountNumberEdit.setText(number);
        DashboardUser.settle(() -> transfer.transferButton.isEnabled());
    }

    /** Agrees to the OTP charge in the dialog the continue button opens when no PIN is set. */
    static void agreeToOtp() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
