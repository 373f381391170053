package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

/**
 * Error callback for a power purchase. It calls loadingDialog.dismiss() and then shows the generic
 * error.
 */
public class BuyPowerErrorHandler implements Consumer {
    public final BuyPowerFragment fragment;

    public BuyPowerErrorHandler(BuyPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object error) {
        this.fragment.loadingDialog.dismiss();
        AppUtils.showGenericError(this.fragment.getActivity());
    }
}
