package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

import io.reactivex.functions.Consumer;

/**
 * A failed save of the wallet beneficiary turns the switch off again and shows a fixed message.
 */
public class VuvaaBeneficiaryErrorConsumer implements Consumer<Throwable> {
    public final TransferFragment fragment;

    public VuvaaBeneficiaryErrorConsumer(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        fragment.saveVuvaaBeneficiaryProgress.setVisibility(View.GONE);
        fragment.transferToVuvaaButton.setEnabled(true);
        fragment.saveVuvaaBeneficiarySwitch.setChecked(false);
        fragment.saveVuvaaBeneficiarySwitch.setEnabled(true);
        fragment.messenger.onOpen("Something went wrong");
    }
}
