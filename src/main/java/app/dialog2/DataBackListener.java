package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;

/**
 * Treats the click as a back press on the object fragment.getActivity() returns.
 */
public final class DataBackListener implements View.OnClickListener {
    public final DataFragment fragment;

    public DataBackListener(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
