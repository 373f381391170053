package app.dialog2;

import android.view.View;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

import io.reactivex.functions.Consumer;

/**
 * Reply to saving the bank account beneficiary: the form is usable again, the switch stays on once saved
 * and is turned off again when the save is refused.
 */
public class BankBeneficiarySavedConsumer implements Consumer<CompleteSignUpResponse> {
    public final TransferFragment fragment;

    public BankBeneficiarySavedConsumer(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(CompleteSignUpResponse response) {
        fragment.saveBeneficiaryProgress.setVisibility(View.GONE);
        fragment.transferButton.setEnabled(true);
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            fragment.messenger.onOpen("Su" + AppUtils.decrypt(response.getResponse_message()));
        } else {
            fragment.saveBeneficiarySwitch.setChecked(false);
            fragment.saveBeneficiarySwitch.setEnabled(true);
            fragment.messenger.onOpen(AppUtils.decrypt(response.getResponse_message()));
        }
    }
}
