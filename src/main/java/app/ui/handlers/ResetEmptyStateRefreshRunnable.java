/*
 * Marks the dashboard state as empty and then notifies the dashboard of a network change with
 * flags (false, false, true).
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

public class ResetEmptyStateRefreshRunnable implements Runnable {
    public final DashboardRepeatResponseHandler host;

    public ResetEmptyStateRefreshRunnable(DashboardRepeatResponseHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        // pendingTag is set first, so the callback already sees "empty".
        host.activity.pendingTag = "empty";
        ((DashboardDefaultActivity) DashboardDefaultActivity.callbackHost).onNetworkChanged(false, false, true);
    }
}
