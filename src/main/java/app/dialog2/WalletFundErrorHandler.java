/*
 * Error path of the wallet top-up. It dismisses the progress dialog and passes the throwable and
 * the activity to AppUtils.handleError. Then it shows "Something went wrong" anchored at the view
 * the request was started from.
 */
package app.dialog2;

import android.view.View;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class WalletFundErrorHandler implements Consumer<Throwable> {
    public final FundWalletSheet fragment;
    public final View anchorView;

    public WalletFundErrorHandler(FundWalletSheet fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public final void accept(Throwable throwable) {
        this.fragment.progressDialog.dismiss();
        AppUtils.handleError(throwable, this.fragment.getActivity());
        this.fragment.showError(this.anchorView, "Something went wrong");
    }
}
