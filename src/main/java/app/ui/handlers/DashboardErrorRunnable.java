/*
 * Delayed runnable posted by DashboardRepeatResponseHandler for failure responses. Through the
 * parent handler's activity it sets pendingTag to error and reports the same network change as
 * DashboardErrorHandler, without logging.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

public class DashboardErrorRunnable implements Runnable {
    public final DashboardRepeatResponseHandler parent;

    public DashboardErrorRunnable(DashboardRepeatResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.pendingTag = "error";
        ((DashboardDefaultActivity) DashboardDefaultActivity.callbackHost).onNetworkChanged(false, true, false);
    }
}
