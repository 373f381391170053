/*
 * Click listener on the BVN verification screen that opens the default dashboard and then finishes
 * the current screen, so going back does not return to it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;

public final class DashboardClickListener implements View.OnClickListener {
    public final VerifyBVNActivity activity;

    public DashboardClickListener(VerifyBVNActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.startActivity(new Intent(activity, DashboardDefaultActivity.class));
        activity.finish();
    }
}
