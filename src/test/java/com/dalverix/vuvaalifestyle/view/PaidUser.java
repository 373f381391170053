/*
 * Builds a signed-up, logged-in user and records payments for the receipt and history tests. The
 * constructor makes a unique e-mail and phone, signs up, logs in through BankingViewModel and
 * saves the session. topUpByCard and airtimeFromWallet then call ApiService directly, encrypting
 * the fields with AppUtils. They return the transaction id still encrypted, as the app receives
 * it, and callers decrypt it themselves.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.BuyAirtimeRequest;
import com.dalverix.vuvaalifestyle.model.api.request.FundWalletRequest;
import com.dalverix.vuvaalifestyle.model.api.request.PayWithVuvaaRequest_;
import com.dalverix.vuvaalifestyle.model.api.request.SendTransactionAuthTokenRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.di.component.DaggerAppComponent;
import app.tasks.api.ApiService;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import stub.backend.BackendServer;

/**
 * Test set-up for the receipt and history jobs: a user signed up and logged in on the stand-in
 * server (session stored by AppUtils.saveUserSession as the app does), with payments recorded.
 */
final class PaidUser {
    /**
     * Counts the instances made in this JVM, so e-mails and phones stay distinct even if
     * System.nanoTime repeats.
     */
    private static int count;

    /**
     * Field initialisers run before the constructor body, so the server is started before sign-up
     * uses it.
     */
    final BackendServer server = TestBackend.start();
    final ApiService api;
    final String user;

    PaidUser() {
        Context context = ApplicationProvider.getApplicationContext();
        DaggerAppComponent.FeatureComponentImpl feature = TestBackend.feature();
        BankingViewModel viewModel = feature.bankingViewModelFactory().create(BankingViewModel.class);
        api = feature.apiServiceProvider.get();
        int n = ++count;
        // For example, the third instance gives "payer3_" followed by the current nanoTime and
        // "@example.com".
        user = "payer" + n + "_" + System.nanoTime() + "@example.com";
        // "0803" plus seven zero-padded digits from (nanoTime + n) mod 10,000,000; a remainder of
        // 42 gives 08030000042.
        String phone = String.format("0803%07d", (System.nanoTime() + n) % 10000000);
        TestBackend.signUp(user, "Secret123", "Ada", "Obi", phone, "");
        // blockingFirst waits for the log-in response, so the session is saved before any payment
        // call.
        LoginResponse login = viewModel.login(user, "Secret123", "device-1").blockingFirst();
        LoginResponse.DataBean.ProfileBean profile = login.getData().getProfile();
        AppUtils.saveUserSession(context, login.getData().getToken(), "Secret123", user, profile.getFirstname(),
                profile.getEmail(), profile.getLastname(), profile.getLast_used(), profile.getConfigure_trans_pin());
    }

    /** Tops the wallet up on the card page; returns the transaction id as the app receives it. */
    String topUpByCard(String amount) throws IOException {
        String id = api.vuvaaWalletTopup(new FundWalletRequest(AppUtils.encrypt(user), AppUtils.encrypt(amount)))
                .blockingFirst().getData().getTransaction_id();
        // A POST to the card page's confirm address with the decrypted id completes the payment.
        // Redirects are not followed because only the POST matters, and getResponseCode is what
        // sends the request.
        HttpURLConnection page = (HttpURLConnection) new URL(server.baseUrl() + "pay/" + AppUtils.decrypt(id) + "/confirm").openConnection();
        page.setRequestMethod("POST");
        page.setInstanceFollowRedirects(false);
        page.getResponseCode();
        page.disconnect();
        return id;
    }

    /** Buys airtime from the wallet, authorised with the OTP the server texts; returns the transaction id. */
    String airtimeFromWallet(String amount, String phone) {
        String id = api.buyAirtime(new BuyAirtimeRequest(AppUtils.encrypt("wallet"), "ACC-VMCHT0263", "", AppUtils.encrypt(user),
                AppUtils.encrypt(amount), AppUtils.encrypt(phone), "VTU-MTN")).blockingFirst().getData().getTransaction_id();
        // The verification key from the token request is required by payWithVuvaa, together with
        // the OTP.
        String key = api.sendTransactionAuthToken(new SendTransactionAuthTokenRequest(id, AppUtils.encrypt(user)))
                .blockingFirst().getData().getVerification_key();
        // server.lastOtp(user) reads the code the server sent for this user and supplies it as the
        // user would type it.
        api.payWithVuvaa(new PayWithVuvaaRequest_(id, AppUtils.encrypt(user), key, AppUtils.encrypt("otp"),
                AppUtils.encrypt(server.lastOtp(user)))).blockingFirst();
        return id;
    }
}
