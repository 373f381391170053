package app.ui.handlers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

/**
 * Click handler for the dashboard drawer.
 */
public final class DrawerOpenListener implements View.OnClickListener {
    public final DashboardDefaultActivity activity;

    public DrawerOpenListener(DashboardDefaultActivity dashboardDefaultActivity) {
        this.activity = dashboardDefaultActivity;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawerLayout = this.activity.drawerLayout;
        // 8388611 is Gravity.START. With no drawer at that gravity, this throws
        // IllegalArgumentException instead of ignoring the click. The message names the gravity.
        drawerLayout.openDrawer(8388611);
    }
}
