/*
 * Tests ReferralActivity for a user logged in through DashboardUser. The first test signs up a
 * friend who names that user as referrer, pulls to refresh and checks the shown count, its
 * encrypted copy in preferences and the shared invite link. The second test overwrites the stored
 * username with an unknown account, so the refresh is refused and a toast is shown.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dalverix.vuvaalifestyle.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;

/** The referral screen counts the friends a user referred and shares the invite link. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {

    @Test
    public void countsReferredFriendsAndSharesTheInviteLink() throws Exception {
        DashboardUser user = new DashboardUser().logIn();
        // "0809" plus 1,000,000 + nanoTime mod 9,000,000; a remainder of 234 gives 08091000234.
        String phone = "0809" + (1000000 + System.nanoTime() % 9000000), email = "friend" + System.nanoTime() + "@example.com";
        // The last argument names the logged-in user as the friend's referrer.
        TestBackend.signUp(email, "Secret123", "Bola", "Ade", phone, user.user);

        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        assertEquals(user.user, referral.usernameView.getText().toString());
        DashboardUser.pull(referral.refreshLayout);
        // The count is only read once the refresh spinner has stopped.
        DashboardUser.settle(() -> !referral.refreshLayout.isRefreshing());
        assertEquals("1 friend", referral.referralCountView.getText().toString());
        assertEquals("1", AppUtils.decrypt(referral.getSharedPreferences("MY_PREFS_NAME", 0).getString("referralCount", "")));

        referral.shareButton.performClick();
        // Sharing starts a chooser, and the actual send intent is wrapped in its EXTRA_INTENT.
        Intent send = shadowOf(referral).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("links.example", link.getHost());
        // The link parameter is itself a URL that carries the referrer's username and link=signup.
        assertEquals("https://app.example/referal.php?user_id=" + user.user + "&link=signup", link.getQueryParameter("link"));
        assertEquals("com.dalverix.vuvaalifestyle", link.getQueryParameter("apn"));
    }

    @Test
    public void aRefusedCountSaysItFailed() throws Exception {
        new DashboardUser().logIn();
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        // commit writes synchronously, so the refresh that follows reads the unknown username.
        referral.getSharedPreferences("MY_PREFS_NAME", 0).edit().putString("username", AppUtils.encrypt("nobody@example.com")).commit();
        DashboardUser.pull(referral.refreshLayout);
        DashboardUser.settle(() -> !referral.refreshLayout.isRefreshing());
        assertEquals("Failed to Load Referral Count", ShadowToast.getTextOfLatestToast());
    }
}
