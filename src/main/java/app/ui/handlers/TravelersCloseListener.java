/*
 * Click listener that closes the traveler chooser by finishing it. No result is set on this path,
 * so the caller receives no counts from it.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.ChooseTravelersActivity;

public final class TravelersCloseListener implements View.OnClickListener {
    public final ChooseTravelersActivity activity;

    public TravelersCloseListener(ChooseTravelersActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
