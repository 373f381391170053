/*
 * Handles the start of a device switch during login. A matching code forwards the verification
 * key, the credentials and the device id to the OTP screen; any other code shows the server's
 * message in an error dialog.
 */
package app.ui.handlers;

import app.animation.AnimationUtils;

import android.content.Intent;

import app.dialog.FeedbackDialog;
import com.dalverix.vuvaalifestyle.model.api.response.BeginDeviceSwitchResponse;
import com.dalverix.vuvaalifestyle.view.LoginActivity;
import com.dalverix.vuvaalifestyle.view.OtpActivity;
import io.reactivex.functions.Consumer;

public class LoginDeviceSwitchHandler implements Consumer<BeginDeviceSwitchResponse> {
    public final LoginActivity activity;
    public final String username;
    public final String password;
    public final String deviceId;

    public LoginDeviceSwitchHandler(LoginActivity activity, String username, String password, String deviceId) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
    }

    @Override
    public void accept(BeginDeviceSwitchResponse response) {
        // The code is compared in its encrypted form.
        if (response.getResponse_code().equals("4PYtQupKUss=")) {
            // The OTP screen opens only when the running package is the app's own. Otherwise
            // nothing happens, and the progress dialog stays visible.
            if (activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                activity.progressDialog.dismiss();
                Intent intent = new Intent(activity, OtpActivity.class);
                // The OTP screen receives the server's verification key together with the
                // credentials and device id captured when this handler was built.
                intent.putExtra("key", response.getData().getVerification_key());
                intent.putExtra("username", username);
                intent.putExtra("password", password);
                intent.putExtra("id", deviceId);
                activity.startActivity(intent);
                // The transition animation runs after startActivity so it applies to this screen
                // change.
                AnimationUtils.animateActivityTransition(activity);
            }
        } else {
            activity.progressDialog.dismiss();
            // The message is shown exactly as received, with no decrypt call.
            new FeedbackDialog(activity).setFeedback("Error", response.getResponse_message(), true, 2, "");
        }
    }
}
