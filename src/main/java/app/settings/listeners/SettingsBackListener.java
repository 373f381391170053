/*
 * Click handler for the settings screen's back control that routes the tap through onBackPressed,
 * so it gets the same handling as the system back key.
 */
package app.settings.listeners;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.settings.SettingsActivity;

public final class SettingsBackListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) { activity.onBackPressed(); }
}
