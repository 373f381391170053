/*
 * Writes the chosen cabin class into the return-leg class field and closes the dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public class SecondaryCabinClassSelectListener implements DialogInterface.OnClickListener {
    public final TravelActivity activity;

    public SecondaryCabinClassSelectListener(TravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same cabinClassOptions array that the outbound selector uses.
        this.activity.returnClassInput.setText(this.activity.cabinClassOptions[which]);
        dialog.dismiss();
    }
}
