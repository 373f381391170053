/*
 * Validates and submits a wallet top-up from FundWalletSheet. Checks run in order: network, empty
 * amount, then the isShorterThan(..., 2) test. The first failure picks the message, and a single
 * showError call anchored at anchorView reports it. When all checks pass, the amount is encrypted
 * into a FundWalletRequest with the stored username. The result goes to FundWalletConsumer or
 * WalletFundErrorHandler, both given the same sheet and anchor.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.FundWalletRequest;

import app.util.AppUtils;
import app.util2.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class WalletFundClickListener implements View.OnClickListener {
    public final FundWalletSheet fragment;
    public final View anchorView;

    public WalletFundClickListener(FundWalletSheet fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View view) {
        FundWalletSheet fragment = this.fragment;
        View anchorView = this.anchorView;
        String errorMessage;
        // With no network the amount is never checked, and the message comes from the internet
        // string resource.
        if (AppUtils.isNetworkConnected(fragment.getContext())) {
            String validateError;
            if (AppHelper.isTextEmpty(fragment.fundAmountEdit)) {
                validateError = "Kindly enter Amount";
                errorMessage = validateError;
            } else if (AppUtils.isShorterThan(fragment.fundAmountEdit, 2)) {
                validateError = "Amount is too low";
                errorMessage = validateError;
            } else {
                String amount = AppUtils.getText(fragment.fundAmountEdit);
                fragment.progressDialog.showOverlay();
                FundWalletRequest request = new FundWalletRequest(
                        AppUtils.getUsername(fragment.viewModel.repository.context),
                        AppUtils.encrypt(amount)
                );
                // The top-up is subscribed on io and observed on the main thread, and its
                // subscription joins fragment.disposables.
                fragment.disposables.add(
                        fragment.viewModel.repository.apiService
                                .vuvaaWalletTopup(request)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        new FundWalletConsumer(fragment, anchorView),
                                        new WalletFundErrorHandler(fragment, anchorView)
                                )
                );
                // Returning here skips showError, which is reached only after a failed check.
                return;
            }
        } else {
            errorMessage = fragment.getActivity().getResources().getString(R.string.internet);
        }
        fragment.showError(anchorView, errorMessage);
    }
}
