package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

import app.util.AppUtils;

/**
 * Error callback for a power purchase. It calls loadingDialog.b() and then shows the generic
 * error.
 */
public class BuyPowerErrorHandler implements k.a.q.c_2 {
    public final BuyPowerFragment fragment;

    public BuyPowerErrorHandler(BuyPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object error) {
        this.fragment.loadingDialog.b();
        AppUtils.showGenericError(this.fragment.k());
    }
}
