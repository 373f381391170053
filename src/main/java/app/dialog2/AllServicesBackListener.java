package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.AllServicesFragment;

/**
 * Handles the click as a back press on the object returned by getActivity().
 */
public final class AllServicesBackListener implements View.OnClickListener {
    public final AllServicesFragment fragment;

    public AllServicesBackListener(AllServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.getActivity().onBackPressed();
    }
}
