/*
 * Closes whichever dialog was clicked; the DataFragment argument is not stored.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(DataFragment dataFragment) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so any button dismisses the dialog.
        dialogInterface.dismiss();
    }
}
