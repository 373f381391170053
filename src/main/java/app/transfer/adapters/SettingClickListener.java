/*
 * Opens the screen for a tapped settings row by passing the adapter's context and the row's
 * ItemSpec type to AppUtils.openActivity.
 */
package app.transfer.adapters;

import android.view.View;

import app.beneficiary.pair.ItemSpec;
import app.util.AppUtils;

public class SettingClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final ItemSpec item;

    public SettingClickListener(SettingsAdapter adapter, ItemSpec item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openActivity(adapter.context, item.type);
    }
}
