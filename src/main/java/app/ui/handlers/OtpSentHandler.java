/*
 * Processes the resend-OTP response. A decrypted "202" stores the new verification key and shows
 * the remaining resend count; any other code shows the decrypted server message with a dedicated
 * close handler.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;
import com.dalverix.vuvaalifestyle.view.OtpVerifyActivity;
import io.reactivex.functions.Consumer;

/**
 * Handles the register response on the OTP screen. dismiss() runs on the loading dialog before either
 * branch.
 */
public final class OtpSentHandler implements Consumer<RegisterResponse> {
    public final OtpVerifyActivity activity;
    @Override
    public final void accept(RegisterResponse obj) {
        OtpVerifyActivity otpVerifyActivity = this.activity;
        RegisterResponse registerResponse = (RegisterResponse) obj;
        otpVerifyActivity.loadingDialog.dismiss();
        // Unlike handlers that compare the encrypted code, this one decrypts first and compares
        // against the plain "202".
        if (AppUtils.decrypt(registerResponse.getResponse_code()).equals("202")) {
            // The new key replaces the earlier one, so later verification uses the key from the
            // latest send.
            otpVerifyActivity.verificationKey = registerResponse.getData().getVerification_key();
            new FeedbackDialog(otpVerifyActivity).setFeedback("Success", "OTP Sent", false, 1, "Done");
            otpVerifyActivity.smsCountText.setVisibility(View.VISIBLE);
            // remainingResends is only displayed here; this handler does not change it.
            otpVerifyActivity.smsCountText.setText(otpVerifyActivity.remainingResends + " left");
        } else {
            FeedbackDialog feedbackDialog = new FeedbackDialog(otpVerifyActivity);
            feedbackDialog.setFeedback("Error", AppUtils.decrypt(registerResponse.getResponse_message()), false, 2, "Done");
            // The close listener is assigned after setFeedback has returned.
            feedbackDialog.closeListener = OtpCloseClickListener2.INSTANCE;
        }
    }

    public OtpSentHandler(OtpVerifyActivity otpVerifyActivity) {
        this.activity = otpVerifyActivity;
    }
}
