/*
 * Checks the routing of the bulk-transfer entry screen and its wallet and bank dashboards. On each
 * screen, the v_v and v_b cards must start the expected activity, read from the component of the
 * next started intent.
 */
package com.dalverix.vuvaalifestyle.view;

import static com.dalverix.vuvaalifestyle.view.BulkSession.click;
import static com.dalverix.vuvaalifestyle.view.BulkSession.next;
import static com.dalverix.vuvaalifestyle.view.BulkSession.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dalverix.vuvaalifestyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The way in to bulk transfers: the entry screen and its two dashboards. */
@RunWith(RobolectricTestRunner.class)
public class BulkTransferEntryTest {

    @Test
    public void eachCardOpensItsScreen() {
        // On the entry screen, v_v leads to the wallet dashboard and v_b to the bank dashboard.
        BulkTransferActivity entry = open(BulkTransferActivity.class, new Intent());
        assertEquals(BulkTransferVuvaaDashBoardActivity.class.getName(), opened(entry, R.id.v_v));
        assertEquals(BulkTransferBankDashBoardActivity.class.getName(), opened(entry, R.id.v_b));

        BulkTransferVuvaaDashBoardActivity wallets = open(BulkTransferVuvaaDashBoardActivity.class, new Intent());
        assertEquals(BulkTransferVuvaaActivityRef.class.getName(), opened(wallets, R.id.v_v));
        assertEquals(VuvaaBeneficiaryGroupActivity.class.getName(), opened(wallets, R.id.v_b));

        BulkTransferBankDashBoardActivity banks = open(BulkTransferBankDashBoardActivity.class, new Intent());
        assertEquals(BulkTransferBankActivity.class.getName(), opened(banks, R.id.v_v));
        assertEquals(BankBeneficiaryGroupActivity.class.getName(), opened(banks, R.id.v_b));
    }

    /**
     * Clicks the card, lets the looper run, then waits through BulkSession.next until an activity
     * has started and returns its class name.
     */
    private static String opened(Activity screen, int card) {
        click(screen, card);
        return next(screen).getComponent().getClassName();
    }
}
