/*
 * Robolectric tests open the card payment page the way a fund-wallet reply opens it: a 2000 top-up
 * through the API supplies the transaction id and redirect URL. Because the Robolectric WebView
 * does not navigate, the tests call its WebViewClient.onPageStarted by hand with the URLs the stub
 * backend would load. One test confirms payment on the backend and feeds the returned path to the
 * client, expecting the receipt and a 2000 balance. The other test checks the cancel prompt on
 * back and calls the ten-minute timeout callback directly.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.FundWalletRequest;
import com.dalverix.vuvaalifestyle.model.api.response.FundWalletResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.payment.PaySteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import app.util.AppUtils;
import stub.backend.BackendServer;

/** The card page, opened as the fund-wallet reply opens it. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    /**
     * Each test instance starts its own stub backend; baseUrl() is concatenated with paths that
     * have no leading slash.
     */
    private final BackendServer server = TestBackend.start();
    private final DashboardUser user = new DashboardUser();
    /**
     * Set by openCardPage; kept in the encrypted form the API returns, which is why the pay URL
     * decrypts it and the receipt intent carries it unchanged.
     */
    private String id;

    /**
     * Tops up 2000 for the user, then builds the same extras the fund-wallet reply would: the
     * decrypted redirect URL, the still-encrypted id and services "fundwallet".
     */
    private OnePayPaymentActivity openCardPage() {
        FundWalletResponse.DataBean topUp = PaySteps.api().vuvaaWalletTopup(new FundWalletRequest(AppUtils.encrypt(user.user),
                AppUtils.encrypt("2000"))).blockingFirst().getData();
        id = topUp.getTransaction_id();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OnePayPaymentActivity.class)
                .putExtra("url", AppUtils.decrypt(topUp.getRedirect_url())).putExtra("id", id).putExtra("services", "fundwallet");
        return PaySteps.open(OnePayPaymentActivity.class, intent);
    }

    @Test
    public void payingOnTheCardPageOpensTheReceipt() throws Exception {
        OnePayPaymentActivity page = openCardPage();
        // The page URL uses the decrypted id, e.g. baseUrl + "pay/" + plain id.
        String payPage = server.baseUrl() + "pay/" + AppUtils.decrypt(id);
        assertEquals(payPage, shadowOf(page.webView).getLastLoadedUrl());

        // Redirects are switched off so the Location header of the confirm reply can be read;
        // getResponseCode is what sends the POST.
        HttpURLConnection pay = (HttpURLConnection) new URL(payPage + "/confirm").openConnection();
        pay.setRequestMethod("POST");
        pay.setInstanceFollowRedirects(false);
        pay.getResponseCode();
        String returnPath = pay.getHeaderField("Location");
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // The Location path starts with "/", and substring(1) drops it so it joins baseUrl without
        // a doubled slash.
        client.onPageStarted(page.webView, server.baseUrl() + returnPath.substring(1), null);
        // Runs the work the client posted to the main looper, which is where the receipt intent is
        // started.
        shadowOf(Looper.getMainLooper()).idle();

        Intent receipt = shadowOf(page).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(id, receipt.getStringExtra("id"));
        assertEquals("fundwallet", receipt.getStringExtra("services"));
        assertTrue(page.isFinishing());
        // The balance is compared as a double with a 0.001 tolerance.
        assertEquals(2000, PaySteps.balance(user.user), 0.001);
    }

    @Test
    public void leavingAsksFirstAndTheTenMinuteTimeoutReturnsToWelcomeBack() {
        OnePayPaymentActivity page = openCardPage();
        // Starting the pay page itself must not leave the page, unlike the return URL in the other
        // test.
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, shadowOf(page.webView).getLastLoadedUrl(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());

        // Back only shows the confirmation dialog; the page stays open until the positive button
        // is pressed further down.
        page.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to cancel the transaction?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertFalse(page.isFinishing());

        assertEquals(10 * 60 * 1000L, TimedDogXWorker.TimeoutConfig.timeoutMillis);
        // The callback is invoked directly instead of waiting out the 600000 ms timeout.
        TimedDogXWorker.timeoutCallback.onTimeout(true);
        assertEquals(WelcomeBackActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Confirming the cancel prompt is what finishes the page.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
