/*
 * Opens the airport picker with type "arrival". The result comes back to TravelActivity under
 * request code 1219.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

import java.util.Objects;

public final class TravelAirportClickListener implements View.OnClickListener {
	private final TravelActivity activity;

	public TravelAirportClickListener(TravelActivity travelActivity) {
		this.activity = travelActivity;
	}

	@Override
	public final void onClick(View view) {
		TravelActivity travelActivity = this.activity;
		Objects.requireNonNull(travelActivity);
		Intent intent = new Intent(travelActivity, ChooseAirportActivity.class);
		intent.putExtra("type", "arrival");
		// The picker starts only when resolveActivity reports the expected package and the
		// ChooseAirportActivity class name. Otherwise the click does nothing.
		if (intent.resolveActivity(travelActivity.getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle") && intent.resolveActivity(travelActivity.getPackageManager()).getClassName().equals("com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity")) {
			travelActivity.startActivityForResult(intent, 1219);
		}
	}
}
