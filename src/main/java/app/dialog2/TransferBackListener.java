package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

/**
 * Treats the click as a back press on the object fragment.getActivity() returns.
 */
public final class TransferBackListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public TransferBackListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
