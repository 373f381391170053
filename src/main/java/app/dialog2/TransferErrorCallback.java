/*
 * Restores TransferFragment's controls after a failed request. It shows a generic error, makes the
 * save switch both enabled and clickable again, re-enables the transfer button and hides the
 * progress indicator.
 */
package app.dialog2;

import android.view.View;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import io.reactivex.functions.Consumer;

public class TransferErrorCallback implements Consumer<Throwable> {

    public final TransferFragment fragment;

    public TransferErrorCallback(TransferFragment fragment){

        this.fragment = fragment;
    }
    @Override
    public void accept(Throwable throwable) {
        AppUtils.showGenericError(fragment.getActivity());
        fragment.saveBeneficiarySwitch.setEnabled(true);
        fragment.saveBeneficiarySwitch.setClickable(true);
        fragment.transferButton.setEnabled(true);
        fragment.saveBeneficiaryProgress.setVisibility(View.GONE);
    }
}
