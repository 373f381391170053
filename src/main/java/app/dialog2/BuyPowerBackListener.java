package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

/**
 * Handles the click as a back press on the object returned by getActivity().
 */
public final class BuyPowerBackListener implements View.OnClickListener {
    public final BuyPowerFragment fragment;

    public BuyPowerBackListener(BuyPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.getActivity().onBackPressed();
    }
}
