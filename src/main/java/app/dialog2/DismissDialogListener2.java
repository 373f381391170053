/*
 * Dialog button handler that dismisses the clicked dialog whichever button was pressed. It does
 * not keep the CableFragment passed to the constructor.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.CableFragment;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2(CableFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
