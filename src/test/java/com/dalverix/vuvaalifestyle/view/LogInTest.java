/*
 * Logs in through LoginActivity against the test backend and checks where the app goes next, what
 * session it stores, and how it handles bad input or an unknown device. AuthSteps.start runs
 * before each test. AuthSteps.logIn returns the intent started after a successful log-in, and the
 * tests compare that intent's target class by name. The device test logs in once, switches the
 * device id and logs in again, which leads to OtpActivity.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;

/** Log in with username and password on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    @Before
    public void setUp() {
        AuthSteps.start();
    }

    @Test
    public void logInStoresTheSessionAndOpensProfileCompletion() {
        String email = AuthSteps.account();
        Intent next = AuthSteps.logIn(email, AuthSteps.PASSWORD);

        assertEquals(CompleteProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(email, next.getStringExtra("username"));
        // The username is stored encrypted in the session, so it is decrypted for the comparison;
        // the password has its own decrypting getter.
        assertEquals(email, AppUtils.decrypt(AppUtils.getUsername(AuthSteps.context())));
        assertEquals(AuthSteps.PASSWORD, AppUtils.getDecryptedPassword(AuthSteps.context()));
        // The states list is filled after log-in. The query runs on the io scheduler, skips empty
        // lists until data arrives and fails after 10 seconds.
        assertFalse(AuthSteps.feature().daoProvider.get().getStates().subscribeOn(Schedulers.io())
                .filter(states -> !states.isEmpty()).timeout(10, TimeUnit.SECONDS).blockingFirst().isEmpty());
    }

    @Test
    public void routesByTheProfileFlags() {
        // The flag passed to completeAccount decides the route: false leads to VerifyBVNActivity,
        // true to DashboardDefaultActivity.
        assertEquals(VerifyBVNActivity.class.getName(),
                AuthSteps.logIn(AuthSteps.completeAccount(false), AuthSteps.PASSWORD).getComponent().getClassName());
        assertEquals(DashboardDefaultActivity.class.getName(),
                AuthSteps.logIn(AuthSteps.completeAccount(true), AuthSteps.PASSWORD).getComponent().getClassName());
    }

    @Test
    public void refusedLogIns() {
        String email = AuthSteps.account();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AuthSteps.type(login, R.id.username_edit, email);
        // A 3-character password gets "Password is Invalid", which differs from the message for a
        // well-formed but wrong password below.
        AuthSteps.type(login, R.id.password_edit, "abc");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Error: Password is Invalid", AuthSteps.dialogText());
        // The dialog is closed before the retry so that the next dialogText reads the new dialog.
        AuthSteps.closeDialog();

        AuthSteps.type(login, R.id.password_edit, "Wrong9999");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Something went wrong: Invalid username or password", AuthSteps.dialogText());
    }

    @Test
    public void aNewDeviceIsAuthorisedWithAnOtp() {
        String email = AuthSteps.account();
        AuthSteps.logIn(email, AuthSteps.PASSWORD);
        // After a first log-in on another device id, the same credentials come from an
        // unrecognised device.
        AuthSteps.setDevice("device-B");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AuthSteps.type(login, R.id.username_edit, email);
        AuthSteps.type(login, R.id.password_edit, AuthSteps.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(AuthSteps.dialogText().startsWith("Device Authorization"));
        AuthSteps.closeDialog();
        // OtpActivity is only started after the authorisation dialog is closed, so the test waits
        // for it.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent otp = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // The new device id and the username are handed to the OTP screen as extras.
        assertEquals("device-B", otp.getStringExtra("id"));
        assertEquals(email, otp.getStringExtra("username"));
    }
}
