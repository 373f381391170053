/*
 * Sends the user from the dashboard to the welcome-back screen on click, then finishes the
 * dashboard so it is not left beneath the new screen.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import java.util.Objects;

public final class WelcomeBackNavigateListener implements View.OnClickListener {
    public final DashboardDefaultActivity activity;

    public WelcomeBackNavigateListener(DashboardDefaultActivity dashboardDefaultActivity) {
        this.activity = dashboardDefaultActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity dashboardDefaultActivity = this.activity;
        // This throws only if the listener was built with a null activity.
        Objects.requireNonNull(dashboardDefaultActivity);
        Intent intent = new Intent(dashboardDefaultActivity, WelcomeBackActivity.class);
        dashboardDefaultActivity.startActivity(intent);
        dashboardDefaultActivity.finish();
    }
}
