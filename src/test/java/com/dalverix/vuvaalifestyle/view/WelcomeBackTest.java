/*
 * Tests the welcome-back screen for a user who has already logged in once. logInWith builds a new
 * screen, types a password and taps log-in. The tests cover log-in with the password alone, local
 * and server refusals, device authorization on a new device, fingerprint log-in with the stored
 * password, and switching to the full log-in screen.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppUtils;

/** Welcome back with the stored user, fingerprint log-in, switching account. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBackTest {

    private String email;

    /**
     * completeAccount(true) and one log-in leave a stored user, which the welcome-back screen
     * needs.
     */
    @Before
    public void setUp() {
        AuthSteps.start();
        email = AuthSteps.completeAccount(true);
        AuthSteps.logIn(email, AuthSteps.PASSWORD);
    }

    /**
     * A new screen for each attempt keeps earlier input and dialogs from carrying over.
     */
    private WelcomeBackActivity logInWith(String password) {
        WelcomeBackActivity screen = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        AuthSteps.type(screen, R.id.etWelcomePassword, password);
        screen.findViewById(R.id.bWelcomeLogin).performClick();
        return screen;
    }

    @Test
    public void theStoredUserLogsInWithThePasswordAlone() {
        WelcomeBackActivity screen = logInWith(AuthSteps.PASSWORD);
        // The next screen starts after the log-in request answers, hence the wait. The new
        // account's stored balance is then 0.00.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        AuthSteps.assertNext(screen, DashboardDefaultActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("0.00", AppUtils.getBalance(screen));
    }

    @Test
    public void refusedPasswordsAndANewDevice() {
        // "abcd" is refused by the screen's own password check. "Wrong9999" passes that check and
        // is refused with the server's message.
        logInWith("abcd");
        assertEquals("Error: Password is Invalid", AuthSteps.dialogText());
        AuthSteps.closeDialog();
        logInWith("Wrong9999");
        assertEquals("Something went wrong: Invalid username or password", AuthSteps.dialogText());
        AuthSteps.closeDialog();

        // With a different device id the correct password leads to device authorization: a dialog,
        // then the OTP screen with the e-mail as username.
        AuthSteps.setDevice("device-B");
        WelcomeBackActivity screen = logInWith(AuthSteps.PASSWORD);
        assertTrue(AuthSteps.dialogText().startsWith("Device Authorization"));
        AuthSteps.closeDialog();
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent otp = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(email, otp.getStringExtra("username"));
    }

    @Test
    public void fingerprintLogsInWithTheStoredPassword() {
        // A refused password typed before does not replace the stored one.
        logInWith("Wrong9999");
        assertEquals("Something went wrong: Invalid username or password", AuthSteps.dialogText());
        AuthSteps.closeDialog();
        WelcomeBackActivity screen = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        // The fingerprint button shows an alert, and its positive button logs in with the stored
        // password, which the wrong attempt above left unchanged.
        screen.findViewById(R.id.fingerprint).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        AuthSteps.assertNext(screen, DashboardDefaultActivity.class);

        // With the stored password emptied, a fingerprint tap shows no alert. reset clears the
        // record first, so only that tap is checked.
        AppUtils.savePassword(screen, "");
        ShadowAlertDialog.reset();
        screen.findViewById(R.id.fingerprint).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void switchAccountOpensLogIn() {
        WelcomeBackActivity screen = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        // switchAcc leaves the stored user for the full log-in screen.
        screen.findViewById(R.id.switchAcc).performClick();
        AuthSteps.assertNext(screen, LoginActivity.class);
    }
}
