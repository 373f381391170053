/*
 * A click listener on the travel screen that opens the airport picker for the arrival leg. It
 * builds an explicit intent with "type" set to "arrival" and logs the class the intent resolves
 * to. It starts the picker only if that resolution matches this app's own ChooseAirportActivity.
 * The picker is started for a result under request code 3031.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import app.util2.AppHelper;

public final class ChooseArrivalAirportClickListener implements View.OnClickListener {
    public final TravelActivity travelActivity;

    public ChooseArrivalAirportClickListener(TravelActivity travelActivity) {
        this.travelActivity = travelActivity;
    }

    @Override public final void onClick(View p1) {
        TravelActivity travelActivity = this.travelActivity;
        Intent intent = new Intent(travelActivity, ChooseAirportActivity.class);
        intent.putExtra("type", "arrival");
        // The intent is resolved three times: once for this log and twice for the package and
        // class check below.
        Log.d("TravelActivityTAG",
                AppHelper.newBuilder("onCreate: ").append(intent.resolveActivity(travelActivity.getPackageManager()).getClassName())
                .toString());
        // Only start the picker when the intent resolves to this app's own activity
        if (intent.resolveActivity(travelActivity.getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle")
                && intent.resolveActivity(travelActivity.getPackageManager()).getClassName()
                .equals("com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity")) {
            // Request code 3031 is how the result that comes back is tied to this arrival pick.
            travelActivity.startActivityForResult(intent, 3031);
        }
    }
}
