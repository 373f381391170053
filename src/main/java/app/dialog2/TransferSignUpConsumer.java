/*
 * Handles a CompleteSignUpResponse for the save-beneficiary step on TransferFragment. Both
 * outcomes hide the save progress and re-enable the transfer button.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class TransferSignUpConsumer implements Consumer {
    public final TransferFragment fragment;

    public TransferSignUpConsumer(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        CompleteSignUpResponse signUpResponse = (CompleteSignUpResponse) o;
        // On the success code the message appears in a FeedbackDialog and the save switch is
        // locked so it cannot be toggled again. Any other code unlocks the switch for another try
        // and shows the message through AppUtils.showSuccessMessage.
        if (signUpResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            fragment.saveBeneficiaryProgress.setVisibility(View.GONE);
            FeedbackDialog dialog = new FeedbackDialog(fragment.getActivity());
            dialog.setFeedback("", signUpResponse.getResponse_message(), true, 1, "");
            fragment.saveBeneficiarySwitch.setEnabled(false);
            fragment.saveBeneficiarySwitch.setClickable(false);
            fragment.transferButton.setEnabled(true);
        } else {
            fragment.saveBeneficiaryProgress.setVisibility(View.GONE);
            fragment.saveBeneficiarySwitch.setEnabled(true);
            fragment.saveBeneficiarySwitch.setClickable(true);
            fragment.transferButton.setEnabled(true);
            AppUtils.showSuccessMessage(fragment.getActivity(), signUpResponse.getResponse_message());
        }
    }
}
