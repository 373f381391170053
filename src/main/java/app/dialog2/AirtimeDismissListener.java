/*
 * Dialog button listener that closes the dialog whose button was pressed, whatever button index
 * arrives.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

public class AirtimeDismissListener implements DialogInterface.OnClickListener {

    public AirtimeDismissListener(AirtimeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
