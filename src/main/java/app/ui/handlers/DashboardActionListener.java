package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

/**
 * Passes the click to appUpdateManager.completeUpdate(). The clicked view is unused and nothing
 * else happens.
 */
public final class DashboardActionListener implements View.OnClickListener {
    public final DashboardDefaultActivity activity;

    public DashboardActionListener(DashboardDefaultActivity dashboardDefaultActivity) {
        this.activity = dashboardDefaultActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.appUpdateManager.completeUpdate();
    }
}
