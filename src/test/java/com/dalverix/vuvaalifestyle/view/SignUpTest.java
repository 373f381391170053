/*
 * Drives the sign-up screen under Robolectric, with AuthSteps.start run before every test. One
 * test completes sign-up through AuthSteps.signUpOnScreen and checks the intent that opens the
 * phone-code screen. One walks the names-and-phone step and the password step with bad input,
 * reading each refusal from the latest dialog. One checks the referral step with an unknown and
 * then an existing account. Each refusal dialog is closed with AuthSteps.closeDialog before the
 * next value is typed, so the next dialogText call reads the new refusal.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

/** Sign up in three steps (referral, names and phone, e-mail and password). */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() {
        AuthSteps.start();
    }

    @Test
    public void signUpOpensThePhoneCodeScreenWithTheDetails() {
        // New values from AuthSteps keep this sign-up from being refused as a duplicate, the case
        // the bad-input test triggers on purpose with AuthSteps.account.
        String email = AuthSteps.newEmail(), phone = AuthSteps.newPhone();
        Intent otp = AuthSteps.signUpOnScreen(email, phone);

        assertEquals(OtpVerifyActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(email, otp.getStringExtra("email"));
        assertEquals(phone, otp.getStringExtra("phone_number"));
        // The extra decrypts to "6", which matches the length of the code the server last issued
        // for this phone, as the next assert checks.
        assertEquals("6", AppUtils.decrypt(otp.getStringExtra("token_digits")));
        assertEquals(AuthSteps.server.lastOtp(phone).length(), 6);
    }

    @Test
    public void eachStepRefusesBadInput() {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // bNoReferrer passes over the referral step, so the test starts on the names-and-phone
        // group.
        screen.findViewById(R.id.bNoReferrer).performClick();
        AuthSteps.type(screen, R.id.firstname_edit, "A");
        // A one-letter first name draws the same refusal as an empty one.
        screen.findViewById(R.id.procced_btn).performClick();
        assertEquals("Error: FirstName can not be empty", AuthSteps.dialogText());
        AuthSteps.closeDialog();
        AuthSteps.type(screen, R.id.firstname_edit, "Ada");
        AuthSteps.type(screen, R.id.lastname_edit, "Obi");
        // A four-digit number is refused as invalid, while a number from AuthSteps.newPhone passes
        // and reveals personalGroupTwo.
        AuthSteps.type(screen, R.id.phone_number_edit, "0803");
        screen.findViewById(R.id.procced_btn).performClick();
        assertEquals("Error: Phone Number is not Valid", AuthSteps.dialogText());
        AuthSteps.closeDialog();
        AuthSteps.type(screen, R.id.phone_number_edit, AuthSteps.newPhone());
        screen.findViewById(R.id.procced_btn).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.personalGroupTwo).getVisibility());

        // Each row holds a password, its confirmation and the expected error: no uppercase letter,
        // no digit, then a mismatch. All three are typed on the same step and each is refused
        // there.
        String[][] refused = {{"secret123", "secret123", "Password must contain at least one uppercase letter"},
                {"Secretabc", "Secretabc", "Password must contain at least one numbers"},
                {"Secret123", "Secret124", "Password Does not match"}};
        for (String[] c : refused) {
            AuthSteps.type(screen, R.id.password_edit, c[0]);
            AuthSteps.type(screen, R.id.confirm_password_edit, c[1]);
            screen.findViewById(R.id.procced_btn).performClick();
            assertEquals("Error: " + c[2], AuthSteps.dialogText());
            AuthSteps.closeDialog();
        }

        // AuthSteps.account gives an e-mail that already has an account, so signUpOnScreen yields
        // null instead of an intent and the dialog reports the duplicate.
        String taken = AuthSteps.account();
        assertNull(AuthSteps.signUpOnScreen(taken, AuthSteps.newPhone()));
        assertEquals("Error: An account with this e-mail address already exists", AuthSteps.dialogText());
    }

    @Test
    public void aReferrerMustBeAnExistingAccount() {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // An address with no account is refused before the screen leaves the referral step.
        AuthSteps.type(screen, R.id.referral_edit, "nobody@example.com");
        screen.findViewById(R.id.bProceed).performClick();
        assertEquals("Error: Invalid Referral Username", AuthSteps.dialogText());
        AuthSteps.closeDialog();

        String referrer = AuthSteps.account();
        AuthSteps.type(screen, R.id.referral_edit, referrer);
        screen.findViewById(R.id.bProceed).performClick();
        // The referrer check is waited for until currentStep reaches 1, and only then are
        // referralCode and the next group read.
        com.dalverix.vuvaalifestyle.TestBackend.waitFor(() -> screen.currentStep == 1);
        assertEquals(referrer, screen.referralCode);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.personalGroupOne).getVisibility());
    }
}
