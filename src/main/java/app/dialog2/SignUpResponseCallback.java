/*
 * Handles the reply to saving a beneficiary from TransferFragment. Both outcomes hide the save
 * progress indicator and re-enable the transfer button. When the response code matches the fixed
 * string, a FeedbackDialog shows the message and the save switch is disabled; otherwise the switch
 * is re-enabled and the message is shown as a notice.
 */
package app.dialog2;

import android.view.View;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import io.reactivex.functions.Consumer;

public class SignUpResponseCallback implements Consumer<CompleteSignUpResponse> {
    public final TransferFragment fragment;

    public SignUpResponseCallback(TransferFragment fragment){

        this.fragment = fragment;
    }
    @Override
    public void accept(CompleteSignUpResponse response) {
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            fragment.saveVuvaaBeneficiaryProgress.setVisibility(View.GONE);
            FeedbackDialog feedbackDialog = new FeedbackDialog(fragment.getActivity());
            feedbackDialog.setFeedback("", response.getResponse_message(),  true, 1, "");
            fragment.transferToVuvaaButton.setEnabled(true);
            // After a match the switch stays disabled, so it cannot be toggled again.
            fragment.saveVuvaaBeneficiarySwitch.setEnabled(false);
        } else {
            fragment.saveVuvaaBeneficiaryProgress.setVisibility(View.GONE);
            fragment.transferToVuvaaButton.setEnabled(true);
            fragment.saveVuvaaBeneficiarySwitch.setEnabled(true);
            // The message is shown as received, with no decrypting.
            AppUtils.showSuccessMessage(fragment.getActivity(), response.getResponse_message());

        }
    }
}
