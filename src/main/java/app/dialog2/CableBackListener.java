package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.CableFragment;

/**
 * Treats the click as a back press on the object fragment.getActivity() returns.
 */
public final class CableBackListener implements View.OnClickListener {
    public final CableFragment fragment;

    public CableBackListener(CableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
