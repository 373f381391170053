/*
 * Robolectric tests change the logged-in user's password on ChangePasswordActivity. Before each
 * test a completed account is created and logged in, and change() builds a fresh screen, types the
 * three fields and presses the button. A success must show a toast, store the new password locally
 * and let the new password log in; refusals show field errors.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;

/** Change the password of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private String email;

    /**
     * Runs before each test, so every change() acts on a session with a completed account and the
     * known password.
     */
    @Before
    public void logIn() {
        AuthSteps.start();
        email = AuthSteps.completeAccount(true);
        AuthSteps.logIn(email, AuthSteps.PASSWORD);
    }

    /**
     * Builds a new activity per call, so the refusals in one test do not share field or error
     * state.
     */
    private ChangePasswordActivity change(String old, String password, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        AuthSteps.type(screen, R.id.etOldPassword, old);
        AuthSteps.type(screen, R.id.etNewPassword, password);
        AuthSteps.type(screen, R.id.etConfirmPassword, confirm);
        screen.findViewById(R.id.bChangePassword).performClick();
        return screen;
    }

    private static String text(ChangePasswordActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theNewPasswordIsStoredHereAndOnTheServer() {
        ChangePasswordActivity screen = change(AuthSteps.PASSWORD, "NewPass123", "NewPass123");
        // The change goes through the backend asynchronously; the screen finishing marks the end.
        TestBackend.waitFor(screen::isFinishing);

        assertEquals("Password Successfully Changed", ShadowToast.getTextOfLatestToast());
        assertEquals("NewPass123", AppUtils.getDecryptedPassword(screen));
        // A log-in with the new password reaching the dashboard shows the server holds it too.
        assertEquals(DashboardDefaultActivity.class.getName(), AuthSteps.logIn(email, "NewPass123").getComponent().getClassName());
    }

    @Test
    public void refusedPasswords() {
        // The error text is read straight after the click, with no wait.
        assertEquals("Incorrect Current Password", text(change("Wrong9999", "NewPass123", "NewPass123"), R.id.tvOldPasswordError));
        ChangePasswordActivity screen = change(AuthSteps.PASSWORD, "newpass123", "newpass123");
        assertEquals("Password Must contain at least one uppercase letter", text(screen, R.id.tvNewPasswordError));
        // A refused new password leaves the button enabled for another try.
        assertTrue(screen.findViewById(R.id.bChangePassword).isEnabled());
        assertEquals("Passwords do not match", text(change(AuthSteps.PASSWORD, "NewPass123", "NewPass124"), R.id.tvConfirmNewPasswordError));
    }
}
