/*
 * Dialog button listener that closes the dialog it was clicked in, whichever button was pressed.
 * The constructor ignores the activity it is given.
 */
package app.insure.adapter;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.insure.InsuranceFormActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(InsuranceFormActivity insuranceFormActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
