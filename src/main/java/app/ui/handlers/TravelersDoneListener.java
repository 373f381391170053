/*
 * Click listener that returns the chosen traveler counts to the screen that opened the chooser.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.ChooseTravelersActivity;

public final class TravelersDoneListener implements View.OnClickListener {
    public final ChooseTravelersActivity activity;

    public TravelersDoneListener(ChooseTravelersActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Nothing happens unless validateCounts passes and the caller's package name matches the
        // fixed string. The screen must have been started for a result, because getCallingActivity
        // is read here.
        if (activity.validateCounts() && activity.getCallingActivity().getPackageName()
                .contentEquals("com.dalverix.vuvaalifestyle")) {
            Intent resultIntent = new Intent();
            // The type and the adult, child, infant and total counts go back under fixed extra
            // keys with RESULT_OK, and then the screen finishes.
            resultIntent.putExtra("type", activity.travelType);
            resultIntent.putExtra("adultCount", activity.adultCount);
            resultIntent.putExtra("childCount", activity.childCount);
            resultIntent.putExtra("infantCount", activity.infantCount);
            resultIntent.putExtra("totalCount", activity.totalCount);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }
}
