/*
 * Shared steps for the sign-up and log-in tests. start brings up the backend and sets the device
 * id. newEmail and newPhone draw from one counter so each account gets unique details, and account
 * and completeAccount build users through the view model and ApiService. logIn and signUpOnScreen
 * drive the real screens and wait until either a next screen or a feedback dialog appears. The
 * dialog helpers then read or close that dialog.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.CompleteSignUpRequestt;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import app.di.component.DaggerAppComponent;
import app.tasks.api.ApiService;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import stub.backend.BackendServer;

/** Shared steps of the sign-up and log-in tests: accounts made through the server, dialogs read. */
final class AuthSteps {

    static final String PASSWORD = "Secret123";
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    static BackendServer server;

    private AuthSteps() {
    }

    static BackendServer start() {
        server = TestBackend.start();
        // start sets the ANDROID_ID setting to "device-A". completeAccount logs in with that same
        // id passed explicitly.
        setDevice("device-A");
        return server;
    }

    static void setDevice(String id) {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    static String newEmail() {
        return "user" + SEQ.incrementAndGet() + "@example.com";
    }

    static String newPhone() {
        // Adding 10000000 keeps the suffix at eight digits while the counter stays below 90000000.
        // A counter value of 4243 gives "08010004243".
        return "080" + (10000000 + SEQ.incrementAndGet());
    }

    static DaggerAppComponent.FeatureComponentImpl feature() {
        return TestBackend.feature();
    }

    /** A verified account (sign-up and phone OTP through the server); returns its e-mail. */
    static String account() {
        // Each helper increments the shared counter, so the e-mail and the phone of one account
        // use different numbers.
        String email = newEmail(), phone = newPhone();
        TestBackend.signUp(email, PASSWORD, "Ada", "Obi", phone, "");
        return email;
    }

    /** An account whose profile is complete (security question 1, answer "blue"), with or without a BVN. */
    static String completeAccount(boolean withBvn) {
        String email = account();
        ApiService api = feature().apiServiceProvider.get();
        // The view model's login supplies the session token that completeSignup needs. The device
        // id "device-A" is passed directly rather than read from settings.
        LoginResponse login = feature().bankingViewModelFactory().create(BankingViewModel.class)
                .login(email, PASSWORD, "device-A").blockingFirst();
        // The token and the literal "1" go unencrypted, and every other value is encrypted.
        // Without a BVN, an empty string is encrypted in its place.
        api.completeSignup(new CompleteSignUpRequestt(AppUtils.encrypt(email), login.getData().getToken(), AppUtils.encrypt("Lagos"),
                AppUtils.encrypt("1 Main St"), AppUtils.encrypt("1990-01-01"), AppUtils.encrypt("1"), "1",
                AppUtils.encrypt(withBvn ? "12345678901" : ""), AppUtils.encrypt("blue"))).blockingFirst();
        return email;
    }

    /** Logs in on LoginActivity, as the app does, and returns the screen it opened next. */
    static Intent logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username_edit, email);
        type(login, R.id.password_edit, password);
        login.findViewById(R.id.login_btn).performClick();
        // peekNextStartedActivity does not consume the intent, so the next line can still take it.
        // If a dialog ended the wait instead, the returned intent is null.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || dialogShowing());
        return shadowOf(login).getNextStartedActivity();
    }

    /** Fills the three sign-up steps on SignUpActivity (no referrer) and returns the screen it opens next. */
    static Intent signUpOnScreen(String email, String phone) {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        screen.findViewById(R.id.bNoReferrer).performClick();
        type(screen, R.id.firstname_edit, "Ada");
        type(screen, R.id.lastname_edit, "Obi");
        type(screen, R.id.phone_number_edit, phone);
        screen.findViewById(R.id.procced_btn).performClick();
        type(screen, R.id.email_edit, email);
        type(screen, R.id.password_edit, PASSWORD);
        type(screen, R.id.confirm_password_edit, PASSWORD);
        screen.findViewById(R.id.procced_btn).performClick();
        // Like logIn: the wait ends on either a started screen or a feedback dialog, and null is
        // returned in the dialog case.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || dialogShowing());
        return shadowOf(screen).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains a view with id close counts. A dialog without that
        // view never satisfies the wait.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.close) != null;
    }

    /** Title and text of the feedback dialog on screen. */
    static String dialogText() {
        TestBackend.waitFor(AuthSteps::dialogShowing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.title)).getText() + ": " + ((TextView) dialog.findViewById(R.id.summary)).getText();
    }

    static void closeDialog() {
        TestBackend.waitFor(AuthSteps::dialogShowing);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // The condition is already true, so waitFor skips its loop and only idles the main looper
        // once, which lets the effects of the click run.
        TestBackend.waitFor(() -> true);
    }

    static void assertNext(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compares class names. When nothing was started, the actual value is null, so the failure
        // message shows the expected screen against null.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
