/*
 * Dialog button handler that only dismisses the dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * The dashboard argument is accepted but not stored or used.
     */
    public DismissDialogListener(DashboardDefaultActivity dashboardDefaultActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
