package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

/**
 * "No Thanks" in the update prompt: closes it; the prompt is not offered again.
 */
public final class UpdateDeclineClickListener implements DialogInterface.OnClickListener {
    public final DashboardDefaultActivity activity;

    public UpdateDeclineClickListener(DashboardDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
