/*
 * Drives the bank beneficiary group screens as a logged-in user through BulkSession's helpers.
 * Outcomes are checked on the screens or through the view model. Each test uses its own e-mail and
 * phone, so its groups never appear in the other test's account. One test creates a group through
 * the create screen and checks that the list shows it. The other covers the empty state, a
 * too-short name and the deletion of members and groups.
 */
package com.dalverix.vuvaalifestyle.view;

import static com.dalverix.vuvaalifestyle.view.BulkSession.click;
import static com.dalverix.vuvaalifestyle.view.BulkSession.next;
import static com.dalverix.vuvaalifestyle.view.BulkSession.open;
import static com.dalverix.vuvaalifestyle.view.BulkSession.pickBank;
import static com.dalverix.vuvaalifestyle.view.BulkSession.row;
import static com.dalverix.vuvaalifestyle.view.BulkSession.verifyAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBankBeneficiaryRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.util.AppUtils;

/** Bank beneficiary groups. */
@RunWith(RobolectricTestRunner.class)
public class BankBeneficiaryGroupsTest {

    @Test
    public void aGroupCreatedFromTheManageScreenIsListed() throws Exception {
        BulkSession.logIn("groups.bank@example.com", "08030000301", 0);
        BankBeneficiaryGroupActivity groups = open(BankBeneficiaryGroupActivity.class, new Intent());
        click(groups, R.id.manage_group);
        BankBeneficiaryGroupManageActivity manage = open(BankBeneficiaryGroupManageActivity.class, next(groups));
        click(manage, R.id.create_new_group);
        CreateBankGroupActivity create = open(CreateBankGroupActivity.class, next(manage));
        ((TextView) create.findViewById(R.id.fund_amount)).setText("Family");
        click(create, R.id.group_btn);
        pickBank(create, R.id.bank_bulkrec, "Access");
        verifyAccount(create, R.id.bank_bulkrec, "0123456789");
        click(create, R.id.proceedBtn);
        // The list screen is opened again only after the create screen is finishing. The new
        // instance loads afresh and should include the saved group.
        BulkSession.waitFor(create::isFinishing);

        groups = open(BankBeneficiaryGroupActivity.class, new Intent());
        assertEquals("Family", ((TextView) row(groups, R.id.bulk_bank_benefit_group, 0).findViewById(R.id.group_name)).getText());
    }

    @Test
    public void shortNamesNoGroupsAndDeletions() throws Exception {
        BulkSession.logIn("groups.bank2@example.com", "08030000302", 0);
        BankBeneficiaryGroupActivity groups = open(BankBeneficiaryGroupActivity.class, new Intent());
        // A new account has no groups yet, so the screen shows its error layout and waits for it
        // before reading the message.
        BulkSession.waitFor(() -> groups.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("No group Found", groups.errorTextView.getText().toString());

        CreateBankGroupActivity create = open(CreateBankGroupActivity.class, new Intent());
        ((TextView) create.findViewById(R.id.fund_amount)).setText("ab");
        click(create, R.id.group_btn);
        assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());

        // The group is saved through the view model, not the create screen, with two accounts. Its
        // name is "Office", and it is the only group, so it is row 0 below.
        BulkSession.viewModel().saveBankBeneficiaries("Office", Arrays.asList(account("044", "0123456789"), account("058", "0234567891")))
                .blockingFirst();
        BankBeneficiaryGroupManageActivity manage = open(BankBeneficiaryGroupManageActivity.class, new Intent());
        row(manage, R.id.bulk_bank_benefit_group, 0).findViewById(R.id.group_lyt).performClick();
        // The intent is kept so the same group's member screen can be opened again after the
        // member deletion.
        Intent office = next(manage);
        GroupTransferBankManageActivity members = open(GroupTransferBankManageActivity.class, office);
        // The first member is checked and deleted. After confirmation, two members leave one,
        // which the next call checks on the server.
        row(members, R.id.bulk_bank_benefit, 0).findViewById(R.id.add_check).performClick();
        click(members, R.id.deleteAccount);
        confirm(members);
        assertEquals(1, BulkSession.viewModel().saveBenefitWithId(AppUtils.encrypt("Office")).blockingFirst().getData().getBeneficiaries().size());

        members = open(GroupTransferBankManageActivity.class, office);
        click(members, R.id.delete_group);
        confirm(members);
        // After the group is deleted, the group list request for "bank" must return exactly this
        // fixed response code.
        assertEquals("MyfTfzXjtZw=", BulkSession.viewModel().getBeneficiaryGroup("bank").blockingFirst().getResponse_code());
    }

    static SaveBankBeneficiaryRequest.BankBeneficiariesBean account(String bankCode, String number) {
        // Only the bank code and the account number are encrypted. The two middle values are sent
        // as empty strings.
        return new SaveBankBeneficiaryRequest.BankBeneficiariesBean(AppUtils.encrypt(bankCode), "", "", AppUtils.encrypt(number));
    }

    /** Presses Delete on the confirmation, lets the 2 s delay pass and waits for the screen to close. */
    static void confirm(Activity screen) {
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Advances the main looper by two seconds so the posted delay has run before the wait for
        // finishing begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BulkSession.waitFor(screen::isFinishing);
    }
}
