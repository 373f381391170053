/*
 * Click listener for the travel screen's back button; it finishes the activity directly instead of
 * calling onBackPressed.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class TravelBackClickListener implements View.OnClickListener {
    public final TravelActivity activity;

    public TravelBackClickListener(TravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();

    }
}
