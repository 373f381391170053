package app.dialog2;

import android.view.View;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

import io.reactivex.functions.Consumer;

/**
 * Reply to saving the wallet beneficiary: the form is usable again, the switch stays on once saved
 * and is turned off again when the save is refused.
 */
public class VuvaaBeneficiarySavedConsumer implements Consumer<CompleteSignUpResponse> {
    public final TransferFragment fragment;

    public VuvaaBeneficiarySavedConsumer(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(CompleteSignUpResponse response) {
        fragment.saveVuvaaBeneficiaryProgress.setVisibility(View.GONE);
        fragment.transferToVuvaaButton.setEnabled(true);
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            fragment.messenger.onOpen("Su" + AppUtils.decrypt(response.getResponse_message()));
        } else {
            fragment.saveVuvaaBeneficiarySwitch.setChecked(false);
            fragment.saveVuvaaBeneficiarySwitch.setEnabled(true);
            fragment.messenger.onOpen(AppUtils.decrypt(response.getResponse_message()));
        }
    }
}
