/*
 * A Robolectric test walks the dashboard host after a stored log-in. It switches the bottom tabs
 * and checks which icons show on each, opens the drawer and taps each row. It then taps logout in
 * the bottom drawer menu. Each drawer row is checked by the activity it starts, and logout must
 * start WelcomeBackActivity and finish the dashboard. Navigation and the drawer animation run on
 * looper time, so each change is awaited with DashboardUser.settle.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard host: tab bar, drawer rows (the only way to history, settings, referral and saved beneficiaries) and logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardHostTest {

    @Test
    public void tabsAndDrawerOpenTheirScreensAndLogoutLeaves() {
        // The log-in must be stored before the dashboard is built, since the drawer header shows
        // the stored name.
        new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        assertEquals(View.GONE, dashboard.findViewById(R.id.airtime).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.menu_icon).getVisibility());
        dashboard.findViewById(R.id.profile_nav).performClick();
        // The menu icon is hidden on the profile tab and shown again on home.
        DashboardUser.settle(() -> FindServiceTest.destination() == R.id.profile_nav);
        assertEquals(View.GONE, dashboard.findViewById(R.id.menu_icon).getVisibility());
        dashboard.findViewById(R.id.home_nav).performClick();
        DashboardUser.settle(() -> FindServiceTest.destination() == R.id.home_nav);

        dashboard.findViewById(R.id.menu_icon).performClick();
        DashboardUser.settle(() -> {
            // computeScroll advances the drawer's open animation each step; without it
            // isDrawerOpen would stay false.
            dashboard.drawerLayout.computeScroll();
            return dashboard.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        assertEquals("Ada Obi", ((TextView) dashboard.findViewById(R.id.tvNavUsername)).getText().toString());
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // The two arrays are paired by index: each row id with the activity it must start.
        int[] rows = {R.id.nav_history, R.id.nav_settings, R.id.nav_referral, R.id.nav_beneficiaries};
        Class<?>[] screens = {TransactionHistoryActivity.class, SettingsActivity.class, ReferralActivity.class, BeneficallyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // performIdentifierAction fires the drawer's item-selected handling, the same as
            // tapping the row.
            drawer.getMenu().performIdentifierAction(rows[i], 0);
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }

        ((NavigationView) dashboard.findViewById(R.id.navigation_drawer_bottom)).getMenu().findItem(R.id.nav_log_version)
                .getActionView().findViewById(R.id.tvProfileLogout).performClick();
        // The logout button sits inside the action view of a bottom-drawer item, not in the main
        // menu.
        assertEquals(WelcomeBackActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
