/*
 * Checks the BVN screen opened after log-in and from the profile. Before each test a completed
 * account logs in, and fromLogIn keeps the intent that log-in started. submit opens the screen
 * with an intent, types a BVN and taps submit. The tests cover success leading to the dashboard,
 * local and server refusals, skipping, and the profile entry, which hides skip and finishes after
 * success.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Verify the BVN after log-in (or from the profile), or skip it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyBvnTest {

    private String email;
    private Intent fromLogIn;

    /**
     * completeAccount(false) gives an account without a verified BVN, and its log-in intent is
     * reused to open the BVN screen as it appears after log-in.
     */
    @Before
    public void logIn() {
        AuthSteps.start();
        email = AuthSteps.completeAccount(false);
        fromLogIn = AuthSteps.logIn(email, AuthSteps.PASSWORD);
    }

    private VerifyBVNActivity submit(Intent intent, String bvn) {
        VerifyBVNActivity screen = AuthSteps.open(VerifyBVNActivity.class, intent);
        AuthSteps.type(screen, R.id.bvn_edit, bvn);
        screen.findViewById(R.id.bvnbtn).performClick();
        return screen;
    }

    @Test
    public void theBvnIsVerifiedAndTheDashboardOpens() {
        VerifyBVNActivity screen = submit(fromLogIn, "12345678901");
        assertTrue(AuthSteps.dialogText().startsWith("BVN Submitted Successfully"));
        AuthSteps.closeDialog();

        AuthSteps.assertNext(screen, DashboardDefaultActivity.class);
        // After verifying, a later log-in goes straight to the dashboard.
        assertEquals(DashboardDefaultActivity.class.getName(), AuthSteps.logIn(email, AuthSteps.PASSWORD).getComponent().getClassName());
    }

    @Test
    public void refusedNumbersSkipAndTheProfileEntry() {
        // Empty, too short and non-digit 11-character values are tried. The last one passes the
        // length check, and its refusal carries the "Something went wrong" prefix instead of
        // "Error".
        String[][] refused = {{"", "Error: kindly enter your BVN"}, {"12345", "Error: BVN cannot be less than 11 digits"},
                {"1234567890a", "Something went wrong: Invalid BVN"}};
        for (String[] c : refused) {
            submit(fromLogIn, c[0]);
            assertEquals(c[1], AuthSteps.dialogText());
            AuthSteps.closeDialog();
        }

        VerifyBVNActivity skipping = AuthSteps.open(VerifyBVNActivity.class, fromLogIn);
        skipping.findViewById(R.id.bvnSkip).performClick();
        AuthSteps.assertNext(skipping, DashboardDefaultActivity.class);

        // With from set to profile, the skip button is hidden and the screen finishes after the
        // success dialog is closed.
        Intent fromProfile = new Intent(AuthSteps.context(), VerifyBVNActivity.class).putExtra("from", "profile");
        VerifyBVNActivity screen = submit(fromProfile, "12345678901");
        assertEquals(View.GONE, screen.findViewById(R.id.bvnSkip).getVisibility());
        // The success dialog is read and closed before isFinishing is checked.
        AuthSteps.dialogText();
        AuthSteps.closeDialog();
        assertTrue(screen.isFinishing());
    }
}
