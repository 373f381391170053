/*
 * Starts the airport picker in departure mode and expects its result back on TravelActivity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import java.util.Objects;

public final class ChooseDepartureAirportClickListener implements View.OnClickListener {
    public final TravelActivity activity;

    @Override
    public final void onClick(View view) {
        TravelActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ChooseAirportActivity.class);
        intent.putExtra("type", "departure");
        // The intent is started only when it resolves to this app's own package and to this exact
        // picker class; otherwise the tap does nothing.
        if (intent.resolveActivity(activity.getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle") && intent.resolveActivity(activity.getPackageManager()).getClassName().equals("com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity")) {
            // The picked airport returns through the activity's onActivityResult with request code
            // 3231. The "type" extra tells the picker that this is the departure side.
            activity.startActivityForResult(intent, 3231);
        }
    }

    public ChooseDepartureAirportClickListener(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }
}
