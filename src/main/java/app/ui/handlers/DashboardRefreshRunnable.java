/*
 * Posts a network-changed callback to the dashboard.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

import java.util.Objects;

public class DashboardRefreshRunnable implements Runnable {
    public final DashboardRepeatResponseHandler host;

    public DashboardRefreshRunnable(DashboardRepeatResponseHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The activity is only null-checked; the callback itself goes to the static callbackHost.
        DashboardDefaultActivity activity = host.activity;
        Objects.requireNonNull(activity);
        ((DashboardDefaultActivity) DashboardDefaultActivity.callbackHost).onNetworkChanged(true, false, false);
    }
}
