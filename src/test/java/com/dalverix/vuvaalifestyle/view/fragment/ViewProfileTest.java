/*
 * Logs a user in through DashboardUser, opens the profile tab with the profile_nav button and
 * checks what MyProfileFragment shows. Each test waits with DashboardUser.settle until the
 * fragment is on screen before reading its views, because the tab switch completes after the click
 * returns. The first test also taps the edit, change-password and logout rows and reads each
 * started intent in turn. The second stores a verified BVN status before the dashboard is built,
 * so the fragment finds it when first shown.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.ChangePasswordActivity;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

/** The profile tab shows the profile stored at log-in and leads to edit, change password and logout. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileTest {

    /**
     * Takes the next intent off the dashboard's started-activity queue and returns its class name;
     * each call consumes one intent, so calls must follow the clicks in the order the screens were
     * started.
     */
    static String started(DashboardDefaultActivity dashboard) {
        return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheStoredProfileAndItsActions() {
        // logIn returns the user, whose e-mail is compared with the profile's e-mail field below.
        DashboardUser user = new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        dashboard.findViewById(R.id.profile_nav).performClick();
        DashboardUser.settle(() -> DashboardUser.shown(dashboard) instanceof MyProfileFragment);
        MyProfileFragment profile = DashboardUser.shown(dashboard);
        // The name is filled only after the profile data is bound, so an empty name means the
        // fragment is not ready to be read yet.
        DashboardUser.settle(() -> profile.profileName.getText().length() > 0);

        assertEquals("Ada Obi", profile.profileName.getText().toString());
        // Initials are built from the first letters of the first and last names.
        assertEquals("AO", profile.userImageText.getText().toString());
        assertEquals(user.user, profile.profileEmail.getText().toString());
        assertEquals("Not Set", profile.profileResidenceState.getText().toString());
        assertEquals("Female", profile.profileGender.getText().toString());
        assertEquals("0", profile.transactionCount.getText().toString());
        // With no verified BVN stored, the arrow into the BVN row stays visible; the second test
        // checks the opposite.
        assertEquals(View.VISIBLE, profile.rightArrow.getVisibility());

        profile.editProfileLayout.performClick();
        assertEquals(EditProfileActivity.class.getName(), started(dashboard));
        profile.changeLayout.performClick();
        assertEquals(ChangePasswordActivity.class.getName(), started(dashboard));
        // Logout is tapped last because it starts the welcome-back screen and finishes the
        // dashboard, which the isFinishing assertion checks.
        profile.logoutButton.performClick();
        assertEquals(WelcomeBackActivity.class.getName(), started(dashboard));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void aVerifiedBvnShowsItsMessageAndClosesTheBvnRow() {
        new DashboardUser().logIn();
        // Both values are saved encrypted, as the app stores them, before dashboard() builds the
        // activity, so the profile fragment reads them on creation; "1" is the status the
        // assertions below treat as verified.
        AppUtils.saveConfigureBvnStatus(org.robolectric.RuntimeEnvironment.getApplication(), AppUtils.encrypt("1"));
        AppUtils.saveBvnStatusMessage(org.robolectric.RuntimeEnvironment.getApplication(), AppUtils.encrypt("BVN verified"));
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        dashboard.findViewById(R.id.profile_nav).performClick();
        DashboardUser.settle(() -> DashboardUser.shown(dashboard) instanceof MyProfileFragment);
        MyProfileFragment profile = DashboardUser.shown(dashboard);

        assertEquals("BVN verified", profile.bvnText.getText().toString());
        // A verified BVN hides the arrow (INVISIBLE keeps its space) and disables the row so it
        // cannot be tapped again.
        assertEquals(View.INVISIBLE, profile.rightArrow.getVisibility());
        assertFalse(profile.bvnLayout.isEnabled());
    }
}
