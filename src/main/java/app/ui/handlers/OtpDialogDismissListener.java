/*
 * Dismisses the dialog it was built with on any click; the clicked view is ignored.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class OtpDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public OtpDialogDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
