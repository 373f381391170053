/*
 * Click handler for the PIN screen's back control that routes the tap through onBackPressed, so it
 * gets the same handling as the system back key.
 */
package app.settings.listeners;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.settings.PinActivity;

public final class PinBackListener implements View.OnClickListener {

    public final PinActivity activity;

    public PinBackListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) { activity.onBackPressed(); }
}
