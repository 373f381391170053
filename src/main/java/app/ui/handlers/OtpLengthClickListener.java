/*
 * Click listener that checks only the length of the entered OTP before verification; the expected
 * length comes from the activity's encrypted tokenDigits.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.OtpVerifyActivity;

public final class OtpLengthClickListener implements View.OnClickListener {
    public final OtpVerifyActivity activity;

    public OtpLengthClickListener(OtpVerifyActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        String otpString = activity.pinEntry.getText().toString();
        // A correct length sends the code for verification.
        if (otpString.length() == Integer.parseInt(AppUtils.decrypt(activity.tokenDigits))) {
            activity.verifyPhone();
        } else {
            FeedbackDialog error = new FeedbackDialog(activity);
            error.setFeedback("Error", "Kindly Enter OTP", false, 2, "Done");
        }
    }
}
