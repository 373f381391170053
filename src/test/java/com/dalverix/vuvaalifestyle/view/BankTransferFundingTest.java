/*
 * Checks the screen that shows the account a wallet is funded into by bank transfer. With a known
 * signed-in user, the account details appear and the copy button puts the number on the clipboard.
 * For a customer the backend does not know, an empty-result panel appears instead, and its
 * try-again button fetches the details again once the user exists.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.view.payment.PaySteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

/** The collection account the wallet is funded through by bank transfer. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferFundingTest {

    @Test
    public void showsTheCollectionAccountAndCopiesItsNumber() {
        TestBackend.start();
        // Made before the screen opens, as the second test does before try-again, so the first
        // lookup has a customer to find.
        new DashboardUser();
        VuvaaTransferActivity screen = PaySteps.open(VuvaaTransferActivity.class, null);
        // The details arrive asynchronously, and the fund layout turning visible marks that the
        // reply has been shown.
        TestBackend.waitFor(() -> screen.fundLayout.getVisibility() == View.VISIBLE);

        assertEquals("Wema Bank", screen.bankNameView.getText().toString());
        String number = screen.accountNumberView.getText().toString();
        assertTrue(number.startsWith("78"));
        screen.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the clip back from the system clipboard service to check that the copy placed
        // exactly the displayed number there.
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnknownCustomerGetsTryAgainWhichAsksAgain() {
        TestBackend.start();
        Context context = ApplicationProvider.getApplicationContext();
        // Stores a session by hand for an email that no sign-up has registered, so the lookup
        // finds no customer and neither the fund layout nor the spinner stays visible.
        AppUtils.saveUserSession(context, "token", "Secret123", "nobody@example.com", AppUtils.encrypt("No"), "nobody@example.com",
                AppUtils.encrypt("Body"), "", AppUtils.encrypt("1"));
        VuvaaTransferActivity screen = PaySteps.open(VuvaaTransferActivity.class, null);
        TestBackend.waitFor(() -> screen.noResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.fundLayout.getVisibility());
        assertEquals(View.GONE, screen.loadingBar.getVisibility());

        // Only now is a known user created, so the repeated request made by try-again can succeed.
        new DashboardUser();
        screen.tryAgainButton.performClick();
        TestBackend.waitFor(() -> screen.fundLayout.getVisibility() == View.VISIBLE);
        assertEquals("Wema Bank", screen.bankNameView.getText().toString());
    }
}
