package app.ui.handlers;

import android.view.View;

import c.b.c.g_2;

/**
 * Dismisses the dialog given at construction and ignores the clicked view.
 */
public final class OtpDialogDismissListener implements View.OnClickListener {
    public final g_2 dialog;

    public OtpDialogDismissListener(g_2 alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
