package app.dialog2;

import android.view.View;

/**
 * Click handler that only calls dismiss() on the FundWalletSheet.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final FundWalletSheet fragment;

    public SubmitClickListener(FundWalletSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}
