/*
 * Opens ReceiptActivity with the extras used by the payment screens and the history list, for
 * payments recorded by PaidUser. It checks the amount format, status, download link, copying,
 * balance, extra rows, sharing and back navigation. open builds the intent with id, services and
 * history extras, then waits until the transaction id text is filled. ShareReceiptTest reuses this
 * helper to reach the share screen from a real receipt.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.response.ReciptResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

/** The receipt of a recorded transaction, as the payment screens and the history list open it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    static ReceiptActivity open(String id, String services, String history) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReceiptActivity.class)
                .putExtra("id", id).putExtra("services", services).putExtra("history", history);
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
        // A non-empty transaction id marks the asynchronous receipt load as finished.
        TestBackend.waitFor(() -> receipt.transIdVal.getText().length() > 0);
        return receipt;
    }

    @Test
    public void showsAPaidTopUpWithItsDownloadLinkAndBalance() throws Exception {
        PaidUser payer = new PaidUser();
        String id = payer.topUpByCard("5000");
        ReceiptActivity receipt = open(id, "fundwallet", null);
        String plainId = AppUtils.decrypt(id);

        // The naira sign, comma thousands and two decimals: 5000 shows as ₦5,000.00.
        assertEquals("\u20A65,000.00", receipt.transactionAmountVal.getText().toString());
        assertEquals("Successful", receipt.statusVal.getText().toString());
        assertEquals(plainId, receipt.transIdVal.getText().toString());
        // The share icon is hidden for a wallet top-up.
        assertEquals(View.GONE, receipt.shareIcon.getVisibility());
        receipt.downloadPdfButton.performClick();
        Intent download = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is the server base URL plus "receipt/" plus the decrypted id.
        assertEquals(payer.server.baseUrl() + "receipt/" + plainId, download.getDataString());

        receipt.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) receipt.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(plainId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The balance is stored asynchronously, so the test waits for a non-empty value before
        // parsing it.
        TestBackend.waitFor(() -> !AppUtils.getBalance(receipt).isEmpty());
        // A single 5000 top-up on a new account leaves a balance of 5000; 0.001 is the tolerance
        // for comparing doubles.
        assertEquals(5000, Double.parseDouble(AppUtils.getBalance(receipt)), 0.001);
    }

    @Test
    public void listsExtraRowsAndGoesBackWhereItCameFrom() throws Exception {
        PaidUser payer = new PaidUser();
        payer.topUpByCard("3000");
        // The 3000 top-up funds the wallet, so the 1250 airtime purchase can be paid from it.
        String id = payer.airtimeFromWallet("1250", "08031234567");

        ReceiptActivity paid = open(id, "airtime", null);
        assertEquals(View.VISIBLE, paid.powerLayout.getVisibility());
        assertEquals(2, paid.powerRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, paid.downloadPdfButton.getVisibility());
        paid.onBackPressed();
        // Opened from a payment (history extra null), back starts DashboardDefaultActivity.
        assertEquals(DashboardDefaultActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        // A history row of a type the list names no service for passes services "".
        ReceiptActivity listed = open(id, "", "history");
        listed.shareIcon.performClick();
        // Sharing passes the receipt's extra rows as JSON in the "more" extra, which parses back
        // to the same two rows.
        String more = shadowOf(listed).getNextStartedActivity().getStringExtra("more");
        assertEquals(2, new Gson().fromJson(more, ReciptResponse.DataBean.RecordMoreBean[].class).length);
        listed.onBackPressed();
        // Opened from history, back only finishes the screen and starts nothing.
        assertTrue(listed.isFinishing());
        assertNull(shadowOf(listed).getNextStartedActivity());
    }

    @Test
    public void showsTheServerMessageWhenTheReceiptIsRefused() {
        new PaidUser();
        // An id with no recorded transaction, sent without services or history extras.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReceiptActivity.class).putExtra("id", "VT00000000000");
        Robolectric.buildActivity(ReceiptActivity.class, intent).setup();
        TestBackend.waitFor(() -> TestBackend.dialogText(R.id.content_text).equals("Transaction not found"));
    }
}
