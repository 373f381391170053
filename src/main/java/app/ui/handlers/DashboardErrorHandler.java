/*
 * Error consumer for the dashboard request. It sets the activity's pendingTag to error, reports a
 * network change of false, true, false through the static callbackHost cast to the dashboard
 * activity, and logs the throwable.
 */
package app.ui.handlers;

import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import io.reactivex.functions.Consumer;

public class DashboardErrorHandler implements Consumer<Throwable> {
    public final DashboardDefaultActivity activity;

    public DashboardErrorHandler(DashboardDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.pendingTag = "error";
        ((DashboardDefaultActivity) DashboardDefaultActivity.callbackHost).onNetworkChanged(false, true, false);

        AppHelper.logThrowable(throwable, new StringBuilder().append("accept: error down"), "TAG");
    }
}
