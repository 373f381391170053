/*
 * Handles a resend-token reply on the OTP screen and keeps a three-send limit in the activity's
 * attempts counter. On the expected encoded code it counts the send, reveals and slides in the
 * remaining-count label, and shows an "OTP Sent" dialog. Any other code shows an error dialog with
 * the server message. Both paths close the loading dialog first.
 */
package app.ui.handlers;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalverix.vuvaalifestyle.model.api.response.BeginDeviceSwitchResponse;
import com.dalverix.vuvaalifestyle.view.OtpActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import app.animation.AnimationUtils;
import io.reactivex.functions.Consumer;

public class OtpTokenSentHandler implements Consumer<BeginDeviceSwitchResponse> {
    public final OtpActivity activity;

    public OtpTokenSentHandler(OtpActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(BeginDeviceSwitchResponse response) {
            if (response.getResponse_code().equals("4PYtQupKUss=")) {
                this.activity.loadingDialog.dismiss();
                // The counter goes up before the label is set, so the label counts this send: with
                // attempts at 0, this makes it 1 and the label reads "2 Left".
                ++this.activity.attempts;
                this.activity.leftTokenText.setVisibility(View.VISIBLE);
                AppUtils.animateSlide(this.activity, this.activity.leftTokenText, false);
                FeedbackDialog dialog1 = new FeedbackDialog(this.activity);
                dialog1.setFeedback("OTP Sent", response.getResponse_message(), true, 1, "");
                this.activity.leftTokenText.setText((3 - this.activity.attempts) + " Left");
                // After three tokens the resend option is hidden
                if (this.activity.attempts == 3) {
                    this.activity.resendTokenText.setVisibility(View.INVISIBLE);
                    // The attention animation runs for 1000 ms with accelerate-decelerate easing
                    // to draw the eye to the label.
                    AnimatorSet animatorSet = AnimationUtils.createAttentionAnimator(this.activity.leftTokenText);
                    animatorSet.setDuration(1000);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                    // This replaces the "0 Left" text set just above.
                    this.activity.leftTokenText.setText("Token limit reached");
                    // ProgressHideRunnable receives this handler and runs 3000 ms later on the
                    // calling thread's looper.
                    new Handler().postDelayed(new ProgressHideRunnable(this), 3000);
                }
            } else {

                this.activity.loadingDialog.dismiss();

                FeedbackDialog dialog = new FeedbackDialog(this.activity);
                dialog.setFeedback("Error", response.getResponse_message(), true, 2, "");

            }

    }
}
