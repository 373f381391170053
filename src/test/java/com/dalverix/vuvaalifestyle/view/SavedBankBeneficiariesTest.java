/*
 * Opens BeneficallyActivity for a user with no saved accounts and waits for the no-record text. It
 * then saves one bank account through the view model and opens a new screen. The first row of that
 * screen shows the account name.
 */
package com.dalverix.vuvaalifestyle.view;

import static com.dalverix.vuvaalifestyle.view.BulkSession.open;
import static com.dalverix.vuvaalifestyle.view.BulkSession.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The list of saved bank beneficiaries. */
@RunWith(RobolectricTestRunner.class)
public class SavedBankBeneficiariesTest {

    @Test
    public void savedAccountsAreListedAndNoneShowsNoRecord() throws Exception {
        BulkSession.logIn("saved.bank@example.com", "08030000601", 0);
        BeneficallyActivity empty = open(BeneficallyActivity.class, new Intent());
        BulkSession.waitFor(() -> empty.noRecordText.getVisibility() == View.VISIBLE);

        // blockingFirst waits until the save is done, and a new screen is opened because the first
        // one loaded before the save.
        BulkSession.viewModel().saveBankBeneficiaries("", Collections.singletonList(BankBeneficiaryGroupsTest.account("044", "0123456789")))
                .blockingFirst();
        BeneficallyActivity screen = open(BeneficallyActivity.class, new Intent());
        assertEquals("Adaeze Okafor", ((TextView) row(screen, R.id.package_recycler, 0).findViewById(R.id.accname)).getText().toString());
    }
}
