package app.dialog2;

import android.view.View;

import app.util.AppUtils;

/**
 * Error callback for the fund-wallet request. After AppUtils.handleError it always shows
 * "Something went wrong" at anchorView.
 */
public final class WalletFundErrorHandler implements k.a.q.c_2 {
    public final FundWalletSheet fragment;
    public final View anchorView;

    public WalletFundErrorHandler(FundWalletSheet fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public final void d(Object error) {
        Throwable throwable = (Throwable) error;
        this.fragment.progressDialog.b();
        AppUtils.handleError(throwable, this.fragment.k());
        this.fragment.showError(this.anchorView, "Something went wrong");
    }
}
