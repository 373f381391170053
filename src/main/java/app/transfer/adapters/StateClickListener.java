/*
 * Handles a tap on a state row by passing the state's stored name, with an empty second argument,
 * to the stateListener of a StateSelectionSheet, then closing the sheet. The sheet is reached by
 * casting the adapter's listener to PackageItemListener and reading its packageFragment.
 */
package app.transfer.adapters;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.dialog2.StateSelectionSheet;
import app.dialog2.PackageItemListener;

import java.util.Objects;

public class StateClickListener implements View.OnClickListener {
    public final StateAdapter adapter;
    public final LoginResponse.DataBean.StatesBean state;

    public StateClickListener(StateAdapter adapter, LoginResponse.DataBean.StatesBean state) {
        this.adapter = adapter;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        final StateAdapter.StateSelectListener biller = adapter.listener;
        String stateName = state.getState();
        final StateSelectionSheet sheet = ((PackageItemListener) biller).packageFragment;
        // Fails with NullPointerException when the sheet is unset, before the state name is
        // checked.
        Objects.requireNonNull(sheet);
        // A null state name reports nothing and leaves the sheet open, so the user can pick again.
        if (stateName != null) {
            sheet.stateListener.accept(stateName, "");
            sheet.dismiss();
        }
    }
}
