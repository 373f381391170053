package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.TravelFragment;

/**
 * Treats the click as a back press on the object fragment.getActivity() returns.
 */
public final class TravelBackListener implements View.OnClickListener {
    public final TravelFragment fragment;

    public TravelBackListener(TravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
