/*
 * Handles the BVN submission response. On the fixed code it saves the profile's BVN configuration
 * status and message through AppUtils, clears the BVN field and shows a success dialog whose close
 * goes to BvnSuccessDismissListener. On any other code it shows the response message in a failure
 * dialog. The loading dialog is dismissed on both paths before the dialog is built.
 */
package app.ui.handlers;

import android.util.Log;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyBVNResponse;
import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;
import io.reactivex.functions.Consumer;

public final class VerifyBvnResponseHandler implements Consumer<VerifyBVNResponse> {
    public final VerifyBVNActivity activity;

    public VerifyBvnResponseHandler(VerifyBVNActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(VerifyBVNResponse resp) {
        if (resp.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Log.d("VerifyBVNActivityTAG", "verifyBvn: " + AppUtils.decrypt(resp.getData().getProfile().getBvn_configuration_msg()));
            // Both profile values are saved in the encrypted form received; only the log line
            // above decrypts the message.
            AppUtils.saveConfigureBvnStatus(activity, resp.getData().getProfile().getConfigure_bank_bvn());
            AppUtils.saveBvnStatusMessage(activity, resp.getData().getProfile().getBvn_configuration_msg());
            activity.loadingDialog.dismiss();
            activity.bvnEditText.getText().clear();
            FeedbackDialog success = new FeedbackDialog(activity);
            success.setFeedback(
                    "BVN Submitted Successfully",
                    "Your BVN has been submitted for review, kindly check your Profile for verification status",
                    false, 1, "Proceed");
            success.closeListener = new BvnSuccessDismissListener(activity);
        } else {
            activity.loadingDialog.dismiss();
            FeedbackDialog failure = new FeedbackDialog(activity);
            // Unlike the success path, the failure message is passed as received, without
            // AppUtils.decrypt.
            failure.setFeedback("", resp.getResponse_message(), true, 2, "");
        }
    }
}
