/*
 * Makes a view's click act like the system back button on the passenger details screen.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final PassengerDetailsActivity activity;
    @Override
    public final void onClick(View view) {
        // Goes through onBackPressed, so any back handling the activity defines also runs.
        this.activity.onBackPressed();
    }

    public BackPressClickListener(PassengerDetailsActivity passengerDetailsActivity) {
        this.activity = passengerDetailsActivity;
    }
}
