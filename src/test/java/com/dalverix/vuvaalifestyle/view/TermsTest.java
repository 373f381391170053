/*
 * Checks the terms dialog on the first screens and the separate terms screen. Landing shows the
 * dialog once the policy text has loaded. The second link in its about text starts the terms
 * screen with type 1. Agreeing closes the dialog and stores isAgree in the MY_PREFS_NAME
 * preferences, and the terms screen built from that same intent opens on page 1 with the privacy
 * text. The second test shows the dialog on the welcome-back screen as well, and after agreeing
 * there a new landing screen shows none.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;

/** Accept the terms on the first screen, read them on their own screen. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void agreeOnLandingAndReadThePolicy() {
        AuthSteps.start();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // The dialog is read only after AppUtils.getPolicy returns text, so its content is in
        // place.
        TestBackend.waitFor(() -> !AppUtils.getPolicy(landing).isEmpty());
        Dialog policy = ShadowDialog.getLatestDialog();
        TextView about = policy.findViewById(R.id.policy_about);
        // links[1] is the second clickable span in the about text. Its intent carries type 1,
        // which the terms screen turns into ViewPager page 1.
        ClickableSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), ClickableSpan.class);
        links[1].onClick(about);
        Intent read = shadowOf(landing).getNextStartedActivity();
        assertEquals(1, read.getIntExtra("type", -1));

        policy.findViewById(R.id.btn_agree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(landing.getSharedPreferences("MY_PREFS_NAME", 0).getBoolean("isAgree", false));

        TermsAndPolicyActivity terms = Robolectric.buildActivity(TermsAndPolicyActivity.class, read).setup().get();
        // A condition that is already true gives TestBackend.waitFor one pass over pending work
        // before the pager and text are read.
        TestBackend.waitFor(() -> true);
        ViewPager pager = terms.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        TextView text = terms.findViewById(R.id.policy);
        assertTrue(text.getText().toString().startsWith("Privacy policy"));
    }

    @Test
    public void theDialogShowsUntilAgreedAlsoOnWelcomeBack() {
        AuthSteps.start();
        Robolectric.buildActivity(WelcomeBackActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing() && policy.findViewById(R.id.btn_agree) != null);
        policy.findViewById(R.id.btn_agree).performClick();

        // ShadowDialog.reset clears the latest-dialog record, so the null check sees only dialogs
        // from the new landing screen.
        ShadowDialog.reset();
        Robolectric.buildActivity(LandingActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
