/*
 * Recovers TransferFragment after a failed request by showing a generic error, hiding the save
 * progress indicator and re-enabling the transfer button and save switch. Unlike
 * TransferErrorCallback, it acts on a second set of transfer and save controls and does not change
 * clickability.
 */
package app.dialog2;

import android.view.View;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import io.reactivex.functions.Consumer;

public class TransferFailureCallback implements Consumer<Throwable> {
    public final TransferFragment fragment;

    public TransferFailureCallback(TransferFragment fragment){

        this.fragment = fragment;
    }
    @Override
    public void accept(Throwable throwable) {
        AppUtils.showGenericError(fragment.getActivity());
        fragment.saveVuvaaBeneficiaryProgress.setVisibility(View.GONE);
        fragment.transferToVuvaaButton.setEnabled(true);
        fragment.saveVuvaaBeneficiarySwitch.setEnabled(true);
    }
}
