/*
 * Handles the reply to starting a device switch on the welcome-back screen. On the expected
 * encoded code it closes the progress dialog and opens the OTP screen. It passes the server's
 * verification key plus the username, password and user id captured when the handler was built.
 * Any other code closes the dialog and shows the server message in an error dialog.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.BeginDeviceSwitchResponse;
import com.dalverix.vuvaalifestyle.view.OtpActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;

import app.dialog.FeedbackDialog;
import app.animation.AnimationUtils;
import io.reactivex.functions.Consumer;

public class WelcomeBackDeviceSwitchHandler implements Consumer<BeginDeviceSwitchResponse> {
    public final WelcomeBackActivity activity;
    public final String username;
    public final String password;
    public final String userId;

    public WelcomeBackDeviceSwitchHandler(WelcomeBackActivity activity, String username, String password, String userId) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.userId = userId;
    }

    @Override public void accept(BeginDeviceSwitchResponse response) {
            if (response.getResponse_code().equals("4PYtQupKUss=")) {
                activity.progressDialog.dismiss();
                Intent intent = new Intent(activity, OtpActivity.class);

                // Only the verification key comes from the response; the other extras come from
                // the constructor.
                intent.putExtra("key", response.getData().getVerification_key());
                intent.putExtra("username", username);

                intent.putExtra("password", password);
                intent.putExtra("id", userId);
                activity.startActivity(intent);
                // The transition animation follows startActivity so that it applies to the move to
                // the OTP screen.
                AnimationUtils.animateActivityTransition(activity);
            } else {

                activity.progressDialog.dismiss();
                FeedbackDialog dialog = new FeedbackDialog(activity);
                // The message is shown as received, with no decryption.
                dialog.setFeedback("Error",response.getResponse_message(),true, 2,"");


            }

    }
}
