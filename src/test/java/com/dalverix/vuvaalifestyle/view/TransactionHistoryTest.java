/*
 * Tests the transaction history screen against transactions made by a PaidUser. open builds the
 * screen and waits for a given row count, and count treats a hidden list or a missing adapter as
 * zero rows. row idles the looper so view holders exist before they are read. openFilter and pick
 * drive the filter bottom sheet and its date pickers. The tests cover row content and opening a
 * receipt, filtering by id and by date range, cancelling a filter, and loading a second page at
 * the end of the list.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.adapter.pagination.InfiniteHistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import app.dialog2.FilterSheet;
import app.util.AppUtils;

/** The history list, its filter sheet, endless scroll, and a row opening its receipt. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {

    /**
     * A hidden list, as when noRecordText shows, counts as 0 rows even if the adapter still holds
     * items, so waits compare against what the user sees.
     */
    private static int count(TransactionHistoryActivity history) {
        return history.recyclerViewHistory.getVisibility() != View.VISIBLE || history.recyclerViewHistory.getAdapter() == null
                ? 0 : history.recyclerViewHistory.getAdapter().getItemCount();
    }

    /**
     * Waits until exactly rows rows are visible, so callers start from a fully loaded list.
     */
    private static TransactionHistoryActivity open(int rows) {
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        TestBackend.waitFor(() -> count(history) == rows);
        return history;
    }

    private static InfiniteHistoryAdapter.ViewHolder row(TransactionHistoryActivity history, int position) {
        // Idling 100 ms lets the RecyclerView lay out, so findViewHolderForAdapterPosition returns
        // a holder for a visible position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (InfiniteHistoryAdapter.ViewHolder) history.recyclerViewHistory.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheHistoryAndOpensARowsReceipt() throws Exception {
        PaidUser payer = new PaidUser();
        payer.topUpByCard("3000");
        // A 3000 top-up followed by a 500 airtime purchase gives two rows, and the asserts show
        // the newer airtime purchase in row 0.
        String airtime = payer.airtimeFromWallet("500", "08031234567");
        TransactionHistoryActivity history = open(2);

        assertEquals("Airtime Purchase", row(history, 0).item_txt_service.getText().toString());
        assertEquals("\u20A6500.00", row(history, 0).amount.getText().toString());
        assertEquals("Wallet Topup", row(history, 1).item_txt_service.getText().toString());
        row(history, 0).history_lyt.performClick();
        Intent receipt = shadowOf(history).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // Tapping the row passes its transaction id to the receipt and marks the source as
        // history.
        assertEquals(AppUtils.decrypt(airtime), AppUtils.decrypt(receipt.getStringExtra("id")));
        assertEquals("history", receipt.getStringExtra("history"));
    }

    private static View openFilter(TransactionHistoryActivity history) {
        history.findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled before the sheet is looked up by the tag filterBottomSheet, so the
        // fragment has been added and has a view.
        return ((FilterSheet) history.getSupportFragmentManager().findFragmentByTag("filterBottomSheet")).getView();
    }

    /**
     * Opens the date picker for field, sets the day, confirms it, then idles so the chosen date
     * reaches the sheet before filtering.
     */
    private static void pick(View sheet, int field, Calendar day) {
        sheet.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filtersByIdOrDatesAndCancelsTheFilter() throws Exception {
        PaidUser payer = new PaidUser();
        String first = payer.topUpByCard("1000");
        payer.topUpByCard("2000");
        TransactionHistoryActivity history = open(2);

        View sheet = openFilter(history);
        // Filtering with neither a range nor an id is refused with a toast.
        sheet.findViewById(R.id.filter_btn).performClick();
        assertEquals("Please select a range or enter transaction id", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.trans_id_edit)).setText(AppUtils.decrypt(first));
        sheet.findViewById(R.id.filter_btn).performClick();
        TestBackend.waitFor(() -> count(history) == 1);
        assertEquals("\u20A61,000.00", row(history, 0).amount.getText().toString());
        assertEquals(AppUtils.decrypt(first), history.rangeFilterText.getText().toString());

        // Cancelling the filter hides filterLayout and brings back both rows.
        history.cancel.performClick();
        TestBackend.waitFor(() -> count(history) == 2);
        assertEquals(View.GONE, history.filterLayout.getVisibility());

        Calendar past = Calendar.getInstance();
        // The same past day is used as start and end, before any of the test's transactions, so
        // the list hides, noRecordText shows and count returns 0.
        past.set(2020, Calendar.JANUARY, 5);
        sheet = openFilter(history);
        pick(sheet, R.id.start_view, past);
        pick(sheet, R.id.end_view, past);
        sheet.findViewById(R.id.filter_btn).performClick();
        TestBackend.waitFor(() -> history.noRecordText.getVisibility() == View.VISIBLE);
        assertEquals("5 JAN 2020 - 5 JAN 2020", history.rangeFilterText.getText().toString());
        assertEquals(0, count(history));

        sheet = openFilter(history);
        // Today as both start and end covers both top-ups made in this test, so the list returns
        // to two rows.
        pick(sheet, R.id.start_view, Calendar.getInstance());
        pick(sheet, R.id.end_view, Calendar.getInstance());
        sheet.findViewById(R.id.filter_btn).performClick();
        TestBackend.waitFor(() -> count(history) == 2);
    }

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() throws Exception {
        PaidUser payer = new PaidUser();
        // Twenty-two top-ups exceed the first page, which holds 20 rows as open(20) shows.
        // Scrolling to position 19, the last loaded row, loads the next page and brings the count
        // to 22.
        for (int i = 0; i < 22; i++) {
            payer.topUpByCard("100");
        }
        TransactionHistoryActivity history = open(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        history.recyclerViewHistory.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestBackend.waitFor(() -> count(history) == 22);
    }
}
