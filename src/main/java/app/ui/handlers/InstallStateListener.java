/*
 * Watches in-app update install states for the dashboard and asks it to show its update snackbar
 * at status 11; every other status is ignored.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.Objects;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final DashboardDefaultActivity activity;

    public InstallStateListener(DashboardDefaultActivity dashboardDefaultActivity) {
        this.activity = dashboardDefaultActivity;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        DashboardDefaultActivity dashboardDefaultActivity = this.activity;
        InstallState installState = (InstallState) obj;
        // This throws only if the listener was built with a null activity; it checks nothing new
        // on each update.
        Objects.requireNonNull(dashboardDefaultActivity);
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            dashboardDefaultActivity.showUpdateSnackbar();
        }
    }
}
