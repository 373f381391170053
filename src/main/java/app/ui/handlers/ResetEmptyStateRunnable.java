/*
 * Notifies the dashboard of a network change with flags (false, false, true), then marks the state
 * as empty.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

public class ResetEmptyStateRunnable implements Runnable {
    public final DashboardRepeatResponseHandler host;

    public ResetEmptyStateRunnable(DashboardRepeatResponseHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        ((DashboardDefaultActivity) DashboardDefaultActivity.callbackHost).onNetworkChanged(false, false, true);
        // This runs after the callback, so onNetworkChanged still sees the previous pendingTag.
        host.activity.pendingTag = "empty";
    }
}
