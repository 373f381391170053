/*
 * Checks the home screen after a real top-up and an airtime purchase: the balance cards, the
 * banner pager, the services grid and the recent list. It then pulls to refresh after a further
 * top-up and checks the masked balance toggle. A second test covers a new user with no
 * transactions and a refresh the backend refuses. The static row and text helpers are also used by
 * other tests to lay out a list and read one row.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.DashboardUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.util.AppUtils;

/** The home screen's balance cards, services grid, recent transactions and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    /**
     * Measures the list at exactly 1000 wide and at most 4000 high, then lays it out at the full
     * 4000 so that rows inside that area get view holders. Unlike BillScreens.tap it does not
     * scroll, so a position beyond that area has no holder.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalanceServicesAndRecentTransactionsAndRefreshesTheBalance() throws Exception {
        DashboardUser user = new DashboardUser().topUp("3000").airtime("500", "08031234567").logIn();
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        HomeDefaultFragment home = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> home.transactionsRecyclerView.getVisibility() == View.VISIBLE);

        // A top-up of 3000 minus airtime of 500 leaves 2500, shown as ₦2,500.00 on the first card.
        assertEquals("\u20A62,500.00", home.balances.get(0).getBalance());
        assertEquals("Bonus Balance", home.balances.get(1).getLabel());
        // The banner pager gets a 1000 by 400 layout so that its banners can be found by content
        // description; two are expected.
        home.ultraViewPager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        home.ultraViewPager.layout(0, 0, 1000, 400);
        ArrayList<View> banners = new ArrayList<>();
        home.ultraViewPager.findViewsWithText(banners, "Banner", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(2, banners.size());
        assertEquals(8, home.serviceListing.getAdapter().getItemCount());
        assertEquals("Transfer", text(row(home.serviceListing, 0), R.id.tvService));
        assertEquals(1, home.transactionsRecyclerView.getAdapter().getItemCount());
        View recent = row(home.transactionsRecyclerView, 0);
        assertEquals("Airtime Purchase", text(recent, R.id.tvServiceTitle));
        assertEquals("500.00", text(recent, R.id.tvServiceAmount));

        user.topUp("1000");
        DashboardUser.pull(home.swipeRefresh);
        // After a further 1000, the refresh should show 2500 + 1000 = 3500, and the stored balance
        // is then the plain 3500.00.
        DashboardUser.settle(() -> home.balances.get(0).getBalance().equals("\u20A63,500.00"));
        assertEquals("3500.00", AppUtils.getBalance(dashboard));
        // The balance card shows ****** until its visibility icon is tapped, after which it shows
        // the formatted amount.
        assertEquals("******", text(row(home.sliderViewPager, 0), R.id.tvBalance));
        row(home.sliderViewPager, 0).findViewById(R.id.ivBalanceVisibility).performClick();
        assertEquals("\u20A63,500.00", text(row(home.sliderViewPager, 0), R.id.tvBalance));
    }

    @Test
    public void aNewUserSeesNoRecordAndAFetchedOrRefusedBalance() throws Exception {
        new DashboardUser().logIn();
        // With the stored balance cleared, a new user's first card is expected to read ₦0.00 once
        // the balances load.
        AppUtils.clearBalance(RuntimeEnvironment.getApplication());
        DashboardDefaultActivity dashboard = DashboardUser.dashboard();
        HomeDefaultFragment home = DashboardUser.shown(dashboard);
        DashboardUser.settle(() -> home.noRecordLayout.getVisibility() == View.VISIBLE && home.balances.size() == 2);
        assertEquals("\u20A60.00", home.balances.get(0).getBalance());
        assertEquals(View.GONE, home.transactionsRecyclerView.getVisibility());

        // Replacing the stored encrypted username with an unknown account makes the refreshed
        // balance request fail. This is checked through the error message and the refresh
        // indicator having stopped.
        dashboard.getSharedPreferences("MY_PREFS_NAME", 0).edit().putString("username", AppUtils.encrypt("nobody@example.com")).commit();
        DashboardUser.pull(home.swipeRefresh);
        DashboardUser.settle(() -> DashboardUser.message().equals("Unable to load Balance"));
        assertEquals("Unable to load Balance", DashboardUser.message());
        assertFalse(home.swipeRefresh.isRefreshing());
    }
}
