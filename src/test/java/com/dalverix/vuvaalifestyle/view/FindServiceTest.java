/*
 * Robolectric tests find dashboard services by name. The search overlay lists 12 services and
 * filters them as text is typed, and tapping a row navigates and hides the overlay. The home
 * list's "Expand" row opens all services, where four unready services only show "Coming Soon" and
 * "Pay TV Bills" navigates to the cable screen. row() lays out a RecyclerView by hand and finds a
 * child by exact title text; destination() reads the navigation controller's current destination.
 */
package com.dalverix.vuvaalifestyle.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.fragment.AllServicesFragment;
import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's search overlay and the all-services screen open a service by its name. */
@RunWith(RobolectricTestRunner.class)
public class FindServiceTest {

    /**
     * A manual measure and layout, 1000 wide and up to 9000 tall, creates the children; only
     * laid-out children are searched. A missing title throws AssertionError.
     */
    static View row(RecyclerView list, String title, int titleId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 9000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Reads the dashboard's static navController, so it reflects whichever dashboard navigated
     * last.
     */
    static int destination() {
        return DashboardDefaultActivity.navController.getCurrentDestination().getId();
    }

    @Test
    public void theOverlayFiltersServicesByNameAndOpensTheOneTapped() {
        new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        HomeDefaultFragment home = DashboardUser.shown(dashboard);
        home.searchField.performClick();
        // The overlay list fills asynchronously; 12 is the full service count before any
        // filtering.
        DashboardUser.settle(() -> dashboard.serviceList.getAdapter() != null && dashboard.serviceList.getAdapter().getItemCount() == 12);
        assertEquals(View.VISIBLE, dashboard.overlayLayout.getVisibility());
        // Tapping the overlay background closes it, so the search field is tapped again before
        // typing.
        dashboard.overlayLayout.performClick();
        DashboardUser.settle(() -> true);
        assertEquals(View.GONE, dashboard.overlayLayout.getVisibility());
        home.searchField.performClick();

        // "AIR" matches "Airtime", so the filter ignores case; clearing the text restores all 12.
        dashboard.searchEditText.setText("AIR");
        assertEquals(1, dashboard.serviceList.getAdapter().getItemCount());
        dashboard.searchEditText.setText("");
        assertEquals(12, dashboard.serviceList.getAdapter().getItemCount());
        dashboard.searchEditText.setText("AIR");
        row(dashboard.serviceList, "Airtime", R.id.tvService).performClick();
        DashboardUser.settle(() -> destination() == R.id.airtime);
        assertEquals(View.GONE, dashboard.overlayLayout.getVisibility());
    }

    @Test
    public void expandOpensAllServicesWhereUnreadyServicesAreComingSoon() {
        new DashboardUser().logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        HomeDefaultFragment home = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> home.serviceListing.getAdapter() != null);
        row(home.serviceListing, "Expand", R.id.tvService).performClick();
        DashboardUser.settle(() -> destination() == R.id.allservices_nav);
        AllServicesFragment all = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> all.serviceRecyclerView.getAdapter() != null);
        assertEquals(12, all.serviceRecyclerView.getAdapter().getItemCount());

        TextView message = dashboard.findViewById(R.id.error_txt);
        for (String unready : new String[]{"Collections", "Sports Betting", "Donation", "Salary Payment"}) {
            // The message is cleared first so text from the previous service cannot satisfy the
            // check.
            message.setText("");
            row(all.serviceRecyclerView, unready, R.id.tvService).findViewById(R.id.servicesLayout).performClick();
            assertEquals(unready, "Coming Soon", message.getText().toString());
        }
        // None of the four unready services changed the destination.
        assertEquals(R.id.allservices_nav, destination());
        row(all.serviceRecyclerView, "Pay TV Bills", R.id.tvService).findViewById(R.id.servicesLayout).performClick();
        DashboardUser.settle(() -> destination() == R.id.cable_nav);
    }
}
