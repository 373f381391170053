/*
 * Tests the wallet beneficiary groups through BulkSession helpers. In each test a friend account
 * signs up first and a wallet user logs in. The first test goes from the groups list through the
 * manage screen to the create screen, names the group, enters the friend's username in the first
 * member row, saves it and finds the group listed. The second creates a group through the view
 * model, checks its first member on the members screen and deletes it after confirmation.
 */
package com.dalverix.vuvaalifestyle.view;

import static com.dalverix.vuvaalifestyle.view.BulkSession.click;
import static com.dalverix.vuvaalifestyle.view.BulkSession.next;
import static com.dalverix.vuvaalifestyle.view.BulkSession.open;
import static com.dalverix.vuvaalifestyle.view.BulkSession.row;
import static com.dalverix.vuvaalifestyle.view.BulkSession.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.util.AppUtils;

/** Wallet beneficiary groups. */
@RunWith(RobolectricTestRunner.class)
public class WalletBeneficiaryGroupsTest {

    @Test
    public void aGroupCreatedFromTheManageScreenIsListed() throws Exception {
        // The friend signs up before the wallet user logs in, so its username exists when it is
        // typed as a member.
        BulkSession.signUp("groups.friend@example.com", "08030000401");
        BulkSession.logIn("groups.wallet@example.com", "08030000402", 0);
        VuvaaBeneficiaryGroupActivity groups = open(VuvaaBeneficiaryGroupActivity.class, new Intent());
        click(groups, R.id.manage_group);
        VuvaaBeneficiaryGroupManageActivity manage = open(VuvaaBeneficiaryGroupManageActivity.class, next(groups));
        click(manage, R.id.create_new_group);
        CreateVuvaaGroupActivity create = open(CreateVuvaaGroupActivity.class, next(manage));
        ((TextView) create.findViewById(R.id.fund_amount)).setText("Friends");
        // group_btn moves on to the member rows in bank_bulkrec.
        click(create, R.id.group_btn);
        // An unknown username corrected at once: its late refusal leaves the corrected text alone.
        type(row(create, R.id.bank_bulkrec, 0), R.id.v_one_username, "nobody.here@example.com");
        type(row(create, R.id.bank_bulkrec, 0), R.id.v_one_username, "groups.friend@example.com");
        TextView name = row(create, R.id.bank_bulkrec, 0).findViewById(R.id.v_u_one);
        // The test waits for the looked-up display name to fill v_u_one for the corrected
        // username.
        BulkSession.waitFor(() -> name.getText().toString().equals("Ada Obi"));
        assertEquals("groups.friend@example.com", ((TextView) row(create, R.id.bank_bulkrec, 0).findViewById(R.id.v_one_username)).getText().toString());
        // proceedBtn saves the group, and the screen finishing is taken as the end of the save.
        click(create, R.id.proceedBtn);
        BulkSession.waitFor(create::isFinishing);

        // A newly opened groups screen loads the list again, so the new group shows in row 0.
        groups = open(VuvaaBeneficiaryGroupActivity.class, new Intent());
        assertEquals("Friends", ((TextView) row(groups, R.id.bulk_bank_benefit_group, 0).findViewById(R.id.group_name)).getText());
    }

    @Test
    public void aCheckedMemberIsDeleted() throws Exception {
        BulkSession.signUp("groups.friend2@example.com", "08030000403");
        BulkSession.logIn("groups.wallet2@example.com", "08030000404", 0);
        // A group named Club with one member is saved through the view model, the username
        // encrypted with AppUtils.encrypt. blockingFirst waits for the save before the screens
        // open.
        BulkSession.viewModel().saveVuvaaBeneficiaries("Club", Collections.singletonList(
                new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean(AppUtils.encrypt("groups.friend2@example.com"), ""))).blockingFirst();
        VuvaaBeneficiaryGroupManageActivity manage = open(VuvaaBeneficiaryGroupManageActivity.class, new Intent());
        row(manage, R.id.bulk_bank_benefit_group, 0).findViewById(R.id.group_lyt).performClick();
        GroupTransferVuvaaManageActivity members = open(GroupTransferVuvaaManageActivity.class, next(manage));
        // Checking add_check on the first member selects it. deleteAccount then asks for
        // confirmation, which BankBeneficiaryGroupsTest.confirm answers.
        row(members, R.id.bulk_bank_benefit, 0).findViewById(R.id.add_check).performClick();
        click(members, R.id.deleteAccount);
        BankBeneficiaryGroupsTest.confirm(members);
        // After the deletion, fetching the vuvaa groups is expected to give this encrypted
        // response code.
        assertEquals("MyfTfzXjtZw=", BulkSession.viewModel().getBeneficiaryGroup("vuvaa").blockingFirst().getResponse_code());
    }
}
