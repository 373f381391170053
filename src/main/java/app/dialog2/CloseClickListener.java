package app.dialog2;

import android.view.View;

/**
 * Any click calls dismiss() on the sheet, and the clicked view is ignored.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final StateSelectionSheet fragment;

    public CloseClickListener(StateSelectionSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.dismiss();
    }
}
