/*
 * PairConsumer tied to a FundWalletFragment; onPair only tests whether its second argument
 * contains a fixed marker string and changes no state.
 */
package app.dialog2;

import app.util.PairConsumer;

import com.dalverix.vuvaalifestyle.view.fragment.FundWalletFragment;

public final class FundWalletPaymentCallback implements PairConsumer {
    public final FundWalletFragment fragment;

    public FundWalletPaymentCallback(FundWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPair(String s, String s1) {
        // the result of this check is not used
        s1.contains("p_Vuvaa");
    }
}
