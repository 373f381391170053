/*
 * Stateless dialog button listener that dismisses the dialog whichever button was pressed; the
 * shared INSTANCE serves every caller.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        dialog.dismiss();
    }
}
