/*
 * Opens the airport chooser for the departure field. The intent is tagged with type "departure"
 * and launched with request code 2321, so the travel activity's result handling can tell it apart
 * from its other requests.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;

public final class TravelDepartureClickListener implements View.OnClickListener {
   public final TravelActivity activity;

   @Override
   public final void onClick(View view) {
      TravelActivity activity = this.activity;
      Intent intent = new Intent(activity, ChooseAirportActivity.class);
      intent.putExtra("type", "departure");
      // only launch when the intent resolves to this app's own screen
      if (intent.resolveActivity(activity.getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle")
            && intent.resolveActivity(activity.getPackageManager()).getClassName()
            .equals("com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity")) {
         // The result returns to TravelActivity's onActivityResult under request code 2321.
         activity.startActivityForResult(intent, 2321);
      }
   }

   public TravelDepartureClickListener(TravelActivity activity) {
      this.activity = activity;
   }
}
