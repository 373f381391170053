package com.dalverix.vuvaalifestyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.model.api.request.VerifyPhoneRequest;
import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import stub.backend.BackendServer;

/**
 * Starts the stand-in backend in this test's sandbox and points the app's base URLs at it. It also
 * does what the manifest's WorkManager initializer does on a device, which Robolectric does not run:
 * the screens enqueue their timeout worker.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ApiModule.BASE_URL_SETTING, server.baseUrl());
        try {
            WorkManager.initialize(ApplicationProvider.getApplicationContext(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // an earlier test of this sandbox set it up
        }
        return server;
    }

    /** The feature component as the screens build it, on the app context. */
    public static DaggerAppComponent.FeatureComponentImpl feature() {
        start();
        Context context = ApplicationProvider.getApplicationContext();
        DaggerAppComponent app = (DaggerAppComponent) DaggerAppComponent.builder().contextModule(new ContextModule(context)).build();
        return (DaggerAppComponent.FeatureComponentImpl) app.createFeatureComponent(new ApiModule("https://api.example/v1/"));
    }

    /** Signs a user up through the app's view model and ApiService: beginSignup, then the code the server texted. */
    public static void signUp(String email, String password, String firstName, String lastName, String phone, String referral) {
        BackendServer backend = start();
        DaggerAppComponent.FeatureComponentImpl feature = feature();
        BankingViewModel viewModel = feature.bankingViewModelFactory().create(BankingViewModel.class);
        RegisterResponse signUp = viewModel.register(email, password, firstName, lastName, phone, referral).blockingFirst();
        feature.apiServiceProvider.get().verifyAccountPhoneSignup(new VerifyPhoneRequest(AppUtils.encrypt(email),
                AppUtils.encrypt(password), AppUtils.encrypt(firstName), AppUtils.encrypt(lastName), AppUtils.encrypt(phone),
                AppUtils.encrypt(referral), AppUtils.encrypt(backend.lastOtp(phone)), signUp.getData().getVerification_key()))
                .blockingFirst();
    }

    /** The text of the view with this id in the newest dialog on screen, or "" while none shows it. */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    /** Lets the main looper and the app's background threads run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
