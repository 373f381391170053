/*
 * Tests the phone-code step of sign-up on OtpVerifyActivity. AuthSteps.signUpOnScreen returns the
 * intent the screen is opened with, and server.lastOtp gives the code sent to a phone. One test
 * verifies the right code and then logs in. The other test covers a short code and a wrong code,
 * changing the phone in a dialog, and the limit on resends.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The phone code at sign-up on OtpVerifyActivity, opened by the sign-up screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeTest {

    @Test
    public void theTypedCodeVerifiesThePhoneAndTheAccountCanLogIn() {
        AuthSteps.start();
        String email = AuthSteps.newEmail(), phone = AuthSteps.newPhone();
        OtpVerifyActivity screen = AuthSteps.open(OtpVerifyActivity.class, AuthSteps.signUpOnScreen(email, phone));
        AuthSteps.type(screen, R.id.peOtp, AuthSteps.server.lastOtp(phone));
        screen.findViewById(R.id.bVerifyOtp).performClick();
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        AuthSteps.assertNext(screen, RegisterSuccessActivity.class);
        // A verified new account logs in to CompleteProfileActivity, the same as a fresh account
        // in LogInTest.
        assertEquals(CompleteProfileActivity.class.getName(), AuthSteps.logIn(email, AuthSteps.PASSWORD).getComponent().getClassName());
    }

    @Test
    public void wrongCodesResendsAndANewPhone() {
        AuthSteps.start();
        String phone = AuthSteps.newPhone();
        OtpVerifyActivity screen = AuthSteps.open(OtpVerifyActivity.class, AuthSteps.signUpOnScreen(AuthSteps.newEmail(), phone));
        // A 3-digit code is refused as not entered, before any comparison with the sent code.
        AuthSteps.type(screen, R.id.peOtp, "123");
        screen.findViewById(R.id.bVerifyOtp).performClick();
        assertEquals("Error: Kindly Enter OTP", AuthSteps.dialogText());
        AuthSteps.closeDialog();
        // Picks a 6-digit code certain to differ from the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        AuthSteps.type(screen, R.id.peOtp, AuthSteps.server.lastOtp(phone).equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.bVerifyOtp).performClick();
        assertEquals("Error: Invalid OTP", AuthSteps.dialogText());
        AuthSteps.closeDialog();

        screen.findViewById(R.id.tvChangePhone).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        change.findViewById(R.id.bResendOTP).performClick();
        // Clicking resend with the new-phone field empty shows the phone error.
        assertEquals(View.VISIBLE, change.findViewById(R.id.tvPhoneError).getVisibility());
        String newPhone = AuthSteps.newPhone();
        ((EditText) change.findViewById(R.id.etNewPhone)).setText(newPhone);
        change.findViewById(R.id.bResendOTP).performClick();
        assertEquals("Success: OTP Sent", AuthSteps.dialogText());
        AuthSteps.closeDialog();
        assertEquals(newPhone, ((TextView) screen.findViewById(R.id.tvPhoneNumber)).getText().toString());
        // The server recorded a 6-digit code for the new number.
        assertEquals(6, AuthSteps.server.lastOtp(newPhone).length());

        // The loop runs for left = 1 and then left = 0, so two resends are allowed and the third
        // click is refused.
        for (int left = 1; left >= 0; left--) {
            screen.findViewById(R.id.tvResendOTP).performClick();
            // Each resend opens a dialog that is read and closed before the counter is checked.
            AuthSteps.dialogText();
            AuthSteps.closeDialog();
            assertEquals(left + " left", ((TextView) screen.findViewById(R.id.tvSMSCount)).getText().toString());
        }
        screen.findViewById(R.id.tvResendOTP).performClick();
        assertEquals("Error: Maximum OTP Reached", AuthSteps.dialogText());
    }
}
