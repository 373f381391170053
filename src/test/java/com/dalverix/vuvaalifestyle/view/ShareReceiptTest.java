/*
 * Tests ShareReceiptActivity in native graphics mode, so the receipt view is really drawn. The
 * first test reaches the screen from a real airtime receipt's share icon and runs the looper so
 * the images are written and ACTION_SEND starts. It then resolves the shared content URI to a file
 * name and checks the PDF header. The second test builds the intent through open, with encrypted
 * title/content rows, and checks which rows and layouts each service shows.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import app.util.AppUtils;

/** The receipt rendered, written as JPEG and PDF in the app's files, and sent with ACTION_SEND. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareReceiptTest {

    private static String text(ShareReceiptActivity share, int id) {
        return ((TextView) share.findViewById(id)).getText().toString();
    }

    @Test
    public void sharesTheReceiptAsAPdf() throws Exception {
        PaidUser payer = new PaidUser();
        payer.topUpByCard("3000");
        String id = payer.airtimeFromWallet("1250", "08031234567");
        ReceiptActivity receipt = ReceiptTest.open(id, "airtime", null);
        receipt.shareIcon.performClick();
        ShareReceiptActivity share = Robolectric.buildActivity(ShareReceiptActivity.class,
                shadowOf(receipt).getNextStartedActivity()).setup().get();

        assertEquals("\u20A61,250.00", text(share, R.id.receipt_amount));
        // The amount is also written out in words, for example 1250 as "One thousand two hundred
        // and fifty naira only".
        assertEquals("One thousand two hundred and fifty naira only", text(share, R.id.amount_in_word));
        assertEquals("08031234567", text(share, R.id.phone_v));
        assertEquals(AppUtils.decrypt(id), text(share, R.id.transaction_id_v));
        // The looper is advanced one second, after which the share intent is expected to have been
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The send intent is wrapped in a chooser's EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The receiving app is granted the content URI, which the app's provider maps to the PDF.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String name;
        // The provider's DISPLAY_NAME gives the file name, which is then looked up in the app's
        // external Documents folder.
        try (Cursor row = share.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            name = row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        }
        File pdf = new File(share.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name);
        // Reading the first five bytes must return all 5, and they must be the PDF header "%PDF-".
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(pdf)) {
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, "US-ASCII"));
        // The rendered JPEG must also exist, non-empty, in the Pictures folder.
        assertTrue(new File(share.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "to-share.jpg").length() > 0);
    }

    /** Opens the screen with the extras ReceiptActivity gives; rows are title/content pairs. */
    private static ShareReceiptActivity open(String services, String... rows) {
        JsonArray more = new JsonArray();
        // Rows are taken in pairs, so an odd number of arguments throws when rows[i + 1] is read.
        for (int i = 0; i < rows.length; i += 2) {
            JsonObject row = new JsonObject();
            // Titles and contents are encrypted, as the "more" rows arrive from ReceiptActivity.
            row.addProperty("title", AppUtils.encrypt(rows[i]));
            row.addProperty("content", AppUtils.encrypt(rows[i + 1]));
            more.add(row);
        }
        // The amount 2000015.00 checks the word form of millions, and the method is encrypted
        // while the other extras are plain.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShareReceiptActivity.class)
                .putExtra("id", "VT1").putExtra("date", "2024-03-05 10:00:00").putExtra("narration", "paid")
                .putExtra("amount", "2000015.00").putExtra("charges", "100.00").putExtra("method", AppUtils.encrypt("Wallet"))
                .putExtra("services", services).putExtra("more", more.toString());
        return Robolectric.buildActivity(ShareReceiptActivity.class, intent).setup().get();
    }

    @Test
    public void theServiceDecidesWhichRowsShow() {
        ShareReceiptActivity power = open("power", "Meter No", "45067812345", "Customer", "Ada Obi", "Unit", "12.50 kWh",
                "Token", "1234-5678");
        RecyclerView list = power.findViewById(R.id.more_record);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Of the four power rows given, three are listed, and the phone layout is hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, power.findViewById(R.id.phone_lyt).getVisibility());
        assertEquals("Two million fifteen naira only", text(power, R.id.amount_in_word));

        ShareReceiptActivity transfer = open("transfer", "Beneficiary", "Ada Obi");
        // A transfer hides the extra-rows list and the phone layout but shows the charges layout.
        assertEquals(View.GONE, transfer.findViewById(R.id.more_record).getVisibility());
        assertEquals(View.GONE, transfer.findViewById(R.id.phone_lyt).getVisibility());
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.charges_lyt).getVisibility());
    }
}
