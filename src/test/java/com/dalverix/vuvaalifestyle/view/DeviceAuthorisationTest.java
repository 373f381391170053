/*
 * Robolectric tests cover log-in from a new device: a completed account logs in once, the device
 * id is switched, and LoginActivity's next log-in leads to OtpActivity. Setup opens that screen
 * with the intent LoginActivity started. The tests check that the texted code authorises the
 * device and reaches the dashboard. They also check the refusal of empty, short and wrong codes
 * and the limit of three resends.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A log-in from a new device is authorised with the OTP sent to the phone (OtpActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuthorisationTest {

    private String email;
    private OtpActivity screen;

    /**
     * The first log-in registers the default device; after setDevice("device-B") the same
     * credentials count as a new device.
     */
    @Before
    public void openTheOtpScreenFromANewDevice() {
        AuthSteps.start();
        email = AuthSteps.completeAccount(true);
        AuthSteps.logIn(email, AuthSteps.PASSWORD);
        AuthSteps.setDevice("device-B");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AuthSteps.type(login, R.id.username_edit, email);
        AuthSteps.type(login, R.id.password_edit, AuthSteps.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Closes the dialog the log-in shows, then waits for the activity it starts and opens
        // OtpActivity with that intent.
        AuthSteps.closeDialog();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        screen = AuthSteps.open(OtpActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private void submit(String code) {
        AuthSteps.type(screen, R.id.otp_edit, code);
        screen.findViewById(R.id.otpbtn).performClick();
    }

    @Test
    public void theCodeAuthorisesTheDeviceAndLogsIn() {
        // The stub server records the last code it sent to each user.
        submit(AuthSteps.server.lastOtp(email));
        assertEquals("Device Authorized: Your Device has been Successfully Authorized.", AuthSteps.dialogText());
        AuthSteps.closeDialog();

        AuthSteps.assertNext(screen, DashboardDefaultActivity.class);
        // Authorisation sets the "cache" flag in the shared prefs.
        assertTrue(screen.getSharedPreferences("MY_PREFS_NAME", 0).getBoolean("cache", false));
        assertEquals(DashboardDefaultActivity.class.getName(), AuthSteps.logIn(email, AuthSteps.PASSWORD).getComponent().getClassName());
    }

    @Test
    public void wrongCodesAndAtMostThreeResends() {
        // Three refusals: empty, too short, and a six-digit wrong code chosen so it never equals
        // the real one.
        String[][] refused = {{"", "Error: kindly enter OTP"}, {"12", "Error: Invalid OTP"},
                {AuthSteps.server.lastOtp(email).equals("000000") ? "111111" : "000000", "Something went wrong: Invalid OTP"}};
        for (String[] c : refused) {
            submit(c[0]);
            assertEquals(c[1], AuthSteps.dialogText());
            AuthSteps.closeDialog();
        }

        TextView left = screen.findViewById(R.id.lefttoken);
        // Each resend shows an "OTP Sent" dialog; after the third the counter reads "Token limit
        // reached" and the resend button is hidden.
        for (int sent = 1; sent <= 3; sent++) {
            screen.findViewById(R.id.resendtoken).performClick();
            assertTrue(AuthSteps.dialogText().startsWith("OTP Sent"));
            AuthSteps.closeDialog();
        }
        assertEquals("Token limit reached", left.getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.resendtoken).getVisibility());
        // The code from the latest resend still authorises the device.
        submit(AuthSteps.server.lastOtp(email));
        assertTrue(AuthSteps.dialogText().startsWith("Device Authorized"));
    }
}
