/*
 * Writes the chosen cabin class into the outbound class field and closes the dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public class CabinClassSelectListener implements DialogInterface.OnClickListener {
    public final TravelActivity activity;

    public CabinClassSelectListener(TravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index in cabinClassOptions, the array the dialog was built
        // from.
        activity.classInput.setText(activity.cabinClassOptions[which]);
        dialog.dismiss();
    }
}
