/*
 * Pays saved beneficiary groups in bulk. A bank group saved through the view model, and a wallet
 * group holding one signed-up user, are each opened from their group list, filled, and taken
 * through the same proceed, continue and confirmation steps to the OTP authorisation screen. For
 * the bank group, the amount and narration come from the split sheet applied to every selected
 * member. For the wallet group, they are typed into the member row.
 */
package com.dalverix.vuvaalifestyle.view;

import static com.dalverix.vuvaalifestyle.view.BulkSession.click;
import static com.dalverix.vuvaalifestyle.view.BulkSession.next;
import static com.dalverix.vuvaalifestyle.view.BulkSession.open;
import static com.dalverix.vuvaalifestyle.view.BulkSession.row;
import static com.dalverix.vuvaalifestyle.view.BulkSession.type;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.util.AppUtils;

/** Bulk transfer to a saved group. */
@RunWith(RobolectricTestRunner.class)
public class BulkTransferToGroupTest {

    @Test
    public void aBankGroupSplitByTheSheetGoesToTheOtpAuthorisation() throws Exception {
        BulkSession.logIn("group.pay.bank@example.com", "08030000501", 50000);
        // Saves two accounts as group Staff and blocks until the save completes, so the group list
        // has a row 0.
        BulkSession.viewModel().saveBankBeneficiaries("Staff", Arrays.asList(BankBeneficiaryGroupsTest.account("044", "0123456789"),
                BankBeneficiaryGroupsTest.account("058", "0234567891"))).blockingFirst();
        BankBeneficiaryGroupActivity groups = open(BankBeneficiaryGroupActivity.class, new Intent());
        row(groups, R.id.bulk_bank_benefit_group, 0).findViewById(R.id.group_lyt).performClick();
        // The group row's click starts the beneficiary screen, and its intent is replayed to open
        // that screen.
        BulkTransferBankBeneficiaryActivity screen = open(BulkTransferBankBeneficiaryActivity.class, next(groups));
        // Waits until the second member row is laid out, so both members are present before
        // select-all.
        row(screen, R.id.bulk_bank_benefit, 1);

        // Proceeding before any amount is set shows the all-fields error in the summary dialog.
        click(screen, R.id.btn_procced);
        assertEquals("All fields are required", summary());
        click(screen, R.id.select_all);
        click(screen, R.id.splite);
        View sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("groupBottomSheet")).getView();
        // Applying the split with both fields empty is refused with a toast. After 1000 and Salary
        // are typed, it fills both selected members, so two recipients count as filled.
        sheet.findViewById(R.id.change_passord_btn).performClick();
        assertEquals("Field is require", ShadowToast.getTextOfLatestToast());
        ((TextView) sheet.findViewById(R.id.amount_bulk_bene)).setText("1000");
        ((TextView) sheet.findViewById(R.id.narration_bulk_bene)).setText("Salary");
        sheet.findViewById(R.id.change_passord_btn).performClick();
        assertEquals(2, screen.beneficiaryAdapter.getFilledRecipients().size());

        payByOtp(screen);
    }

    @Test
    public void aWalletGroupOpensFromItsListAndGoesToTheOtpAuthorisation() throws Exception {
        // The friend is signed up first so that the wallet group holds an existing user.
        BulkSession.signUp("group.pay.friend@example.com", "08030000502");
        BulkSession.logIn("group.pay.wallet@example.com", "08030000503", 50000);
        // The member email is passed encrypted in the wallet beneficiary request.
        BulkSession.viewModel().saveVuvaaBeneficiaries("Team", Collections.singletonList(
                new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean(AppUtils.encrypt("group.pay.friend@example.com"), ""))).blockingFirst();
        VuvaaBeneficiaryGroupActivity groups = open(VuvaaBeneficiaryGroupActivity.class, new Intent());
        row(groups, R.id.bulk_bank_benefit_group, 0).findViewById(R.id.group_lyt).performClick();
        BulkTransferVuvaaBeneficiaryActivity screen = open(BulkTransferVuvaaBeneficiaryActivity.class, next(groups));
        View member = row(screen, R.id.bulk_bank_benefit, 0);
        // The member row is checked and given amount 3000 and narration Dues before paying.
        member.findViewById(R.id.add_check).performClick();
        type(member, R.id.amount_bulk_bene, "3000");
        type(member, R.id.narration_bulk_bene, "Dues");

        payByOtp(screen);
    }

    /**
     * Returns the text of the summary view in the most recent dialog, where these screens show
     * their errors.
     */
    private static String summary() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.summary)).getText().toString();
    }

    /**
     * Two proceeds and the details continue, followed by confirming the dialog, must start the OTP
     * authorisation screen.
     */
    private static void payByOtp(android.app.Activity screen) {
        click(screen, R.id.btn_procced);
        click(screen, R.id.btn_procced);
        click(screen, R.id.trans_details_contiue_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent auth = next(screen);
        assertEquals(PaymentAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("otp", auth.getStringExtra("auth_type"));
    }
}
