/*
 * Drives the forgot-password flow on Robolectric screens against the test backend. ask types an
 * e-mail on ForgetPasswordActivity, clicks the button and waits until a next screen has started or
 * a dialog shows. reset opens ResetPasswordActivity with the intent that ask produced and submits
 * the password, the confirmation and the answer. setUp calls AuthSteps.start before each test. The
 * first test covers a refused answer and then a good one. The second covers refused requests and
 * refused reset forms.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.AppUtils;

/** Forgot password, reset with the answer to the security question. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() {
        AuthSteps.start();
    }

    private ForgetPasswordActivity ask(String email) {
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        AuthSteps.type(screen, R.id.email_edit, email);
        screen.findViewById(R.id.forget_password_btn).performClick();
        // Waiting on either outcome lets one helper serve both an unknown e-mail, which only shows
        // a dialog, and a known one, which starts the question screen.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || AuthSteps.dialogShowing());
        return screen;
    }

    private ResetPasswordActivity reset(Intent intent, String password, String confirm, String answer) {
        ResetPasswordActivity screen = AuthSteps.open(ResetPasswordActivity.class, intent);
        AuthSteps.type(screen, R.id.state_spinner_edit, password);
        AuthSteps.type(screen, R.id.confirm_password_edit, confirm);
        AuthSteps.type(screen, R.id.answer_edit, answer);
        screen.findViewById(R.id.change_password_btn).performClick();
        return screen;
    }

    @Test
    public void aWrongAnswerIsShownWithAButtonThenTheAnswerResetsThePassword() {
        String email = AuthSteps.completeAccount(false);
        // getNextStartedActivity consumes the started intent, so this one intent is kept and
        // reused for both reset attempts below.
        Intent question = shadowOf(ask(email)).getNextStartedActivity();
        // The question arrives encrypted in the "question" extra, so it is decrypted before it is
        // compared.
        assertEquals("What is your mother's maiden name?", AppUtils.decrypt(question.getStringExtra("question")));

        reset(question, "NewPass123", "NewPass123", "Kano");
        TestBackend.waitFor(() -> TestBackend.dialogText(R.id.title_text).equals("Error"));
        assertEquals("The answer to the security question is not correct", TestBackend.dialogText(R.id.content_text));
        // The error dialog is closed with its confirm button, and the looper runs for a second, so
        // the success wait below starts from a hidden dialog.
        AppUtils.loadingDialog.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppUtils.loadingDialog.isShowing());

        ResetPasswordActivity screen = reset(question, "NewPass123", "NewPass123", "blue");
        TestBackend.waitFor(() -> TestBackend.dialogText(R.id.title_text).equals("Successful"));
        // Three seconds of looper time let the delayed move from the success dialog to
        // LoginActivity take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AuthSteps.assertNext(screen, LoginActivity.class);
        // Logging in with the new password succeeds and routes to VerifyBVNActivity, as
        // completeAccount(false) accounts do, which proves the password changed.
        assertEquals(VerifyBVNActivity.class.getName(), AuthSteps.logIn(email, "NewPass123").getComponent().getClassName());
    }

    @Test
    public void refusedRequestsAndResets() {
        ask("nobody@example.com");
        assertEquals("Failed to Send: No account found for this e-mail address", AuthSteps.dialogText());
        AuthSteps.closeDialog();
        ask(AuthSteps.account());
        assertTrue(AuthSteps.dialogText().startsWith("Success: A temporary password has been sent"));

        Intent question = shadowOf(ask(AuthSteps.completeAccount(false))).getNextStartedActivity();
        // Each row holds the password, the confirmation, the answer and the expected inline error;
        // "Abc1" has 4 characters, below the minimum of 8.
        String[][] refused = {{"Abc1", "Abc1", "blue", "Password Must be at least 8 characters"},
                {"NewPass123", "NewPass124", "blue", "Password Does not match"}, {"NewPass123", "NewPass123", "", "Answer is Require"}};
        for (String[] c : refused) {
            ResetPasswordActivity screen = reset(question, c[0], c[1], c[2]);
            // Refused resets are read from the screen's error_txt field rather than from a dialog.
            assertEquals(c[3], ((TextView) screen.findViewById(R.id.error_txt)).getText().toString());
        }
    }
}
