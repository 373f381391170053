/*
 * Handles the registration reply for the sign-up screen, closing its loading dialog first. The
 * decrypted response code picks the path. "200" clears all six form fields and opens the success
 * screen. "202" forwards the typed details, the referral code, the server's verification key and
 * the token digits to the OTP verify screen. Any other code shows an error dialog whose close
 * listener gets the same click-listener reference.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;
import com.dalverix.vuvaalifestyle.view.OtpVerifyActivity;
import com.dalverix.vuvaalifestyle.view.RegisterSuccessActivity;
import com.dalverix.vuvaalifestyle.view.SignUpActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class SignUpResponseHandler implements Consumer<RegisterResponse> {
    public final SignUpActivity.SignUpClickListener activityRef;

    public SignUpResponseHandler(SignUpActivity.SignUpClickListener activityRef) {
        this.activityRef = activityRef;
    }

    @Override public final void accept(RegisterResponse p1) {
        // The activity is reached through the click listener that started the request.
        SignUpActivity activity = this.activityRef.activity;
        RegisterResponse response = (RegisterResponse) p1;
        activity.loadingDialog.dismiss();
        // This handler compares the decrypted code, unlike the handlers that match encoded
        // strings; decrypt runs again for the "202" check.
        if (AppUtils.decrypt(response.getResponse_code()).equals("200")) {
            // The fields are cleared before the success screen opens, so the form is empty if the
            // user comes back to it.
            activity.emailEdit.setText(null);
            activity.passwordEdit.setText(null);
            activity.confirmPasswordEdit.setText(null);
            activity.firstNameEdit.setText(null);
            activity.lastNameEdit.setText(null);
            activity.phoneNumberEdit.setText(null);
            AppUtils.openActivity(activity, RegisterSuccessActivity.class);
        } else if (AppUtils.decrypt(response.getResponse_code()).contentEquals("202")) {
            // Only continue when running inside the original package
            if (activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                // The fields read here still hold the typed values, since only the "200" path
                // clears them. Under another package name a "202" reply changes nothing more,
                // because the loading dialog is already closed.
                Intent intent = new Intent(activity, OtpVerifyActivity.class);
                intent.putExtra("email", activity.emailEdit.getText().toString());
                intent.putExtra("password", activity.passwordEdit.getText().toString());
                intent.putExtra("first_name", activity.firstNameEdit.getText().toString());
                intent.putExtra("last_name", activity.lastNameEdit.getText().toString());
                intent.putExtra("phone_number", activity.phoneNumberEdit.getText().toString());
                intent.putExtra("verification_key", response.getData().getVerification_key());
                intent.putExtra("token_digits", response.getData().getToken_digits());
                intent.putExtra("referral_code", activity.referralCode);
                activity.startActivity(intent);
            }
        } else {
            FeedbackDialog dialog = new FeedbackDialog(activity);
            dialog.setFeedback("Error", AppUtils.decrypt(response.getResponse_message()), false, 2, "Done");
            // Passing activityRef lets the close listener reach the same sign-up screen.
            dialog.closeListener = new SignUpErrorDismissListener(this.activityRef);
        }
    }
}
