/*
 * Opens the traveller chooser for a one-way trip with request code 1101. It passes type "oneWay"
 * and, when travellers were already chosen, the static adult, child, infant and total counts held
 * on TravelActivity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.ChooseTravelersActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class TravelOneWayClickListener implements View.OnClickListener {
   public final TravelActivity activity;

   @Override
   public final void onClick(View view) {
      TravelActivity activity = this.activity;
      Intent intent = new Intent(activity, ChooseTravelersActivity.class);
      intent.putExtra("type", "oneWay");
      // pass on the travellers already chosen
      if (TravelActivity.totalCount > 0) {
         intent.putExtra("adultCount", TravelActivity.adultCount);
         intent.putExtra("childCount", TravelActivity.childCount);
         intent.putExtra("infantCount", TravelActivity.infantCount);
         intent.putExtra("totalCount", TravelActivity.totalCount);
      }
      // only launch when the intent resolves to this app's own screen
      if (intent.resolveActivity(activity.getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle")
            && intent.resolveActivity(activity.getPackageManager()).getClassName()
            .equals("com.dalverix.vuvaalifestyle.view.ChooseTravelersActivity")) {
         // 1101 separates this result from the return-trip chooser, which launches the same
         // activity with 1102.
         activity.startActivityForResult(intent, 1101);
      }
   }

   public TravelOneWayClickListener(TravelActivity activity) {
      this.activity = activity;
   }
}
