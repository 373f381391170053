package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

import io.reactivex.functions.Consumer;

/**
 * A failed save of the bank account beneficiary turns the switch off again and shows a fixed message.
 */
public class BankBeneficiaryErrorConsumer implements Consumer<Throwable> {
    public final TransferFragment fragment;

    public BankBeneficiaryErrorConsumer(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        fragment.saveBeneficiaryProgress.setVisibility(View.GONE);
        fragment.transferButton.setEnabled(true);
        fragment.saveBeneficiarySwitch.setChecked(false);
        fragment.saveBeneficiarySwitch.setEnabled(true);
        fragment.messenger.onOpen("Something went wrong");
    }
}
