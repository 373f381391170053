/*
 * Click handler that creates a new FundWalletSheet on every click and shows it through the
 * activity's support fragment manager under the tag "fundwalletBottomSheet".
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.FundWalletFragment;

public final class FundWalletSheetOpener implements View.OnClickListener {
    public final FundWalletFragment fragment;

    public FundWalletSheetOpener(FundWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new FundWalletSheet().show(fragment.getActivity().getSupportFragmentManager(), "fundwalletBottomSheet");
    }
}
