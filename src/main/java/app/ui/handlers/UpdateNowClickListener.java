package app.ui.handlers;

import android.content.DialogInterface;
import android.content.IntentSender;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * "Update Now" in the update prompt: starts Play's flexible update for the dashboard, whose
 * result comes back under request code 1003.
 */
public final class UpdateNowClickListener implements DialogInterface.OnClickListener {
    public final DashboardDefaultActivity activity;

    public UpdateNowClickListener(DashboardDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 1003);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        });
    }
}
