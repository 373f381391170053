/*
 * Forwards a click to the OTP activity's popChangePhoneDialog, passing the clicked view along
 * unchanged.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.OtpVerifyActivity;

public final class OtpResendListener implements View.OnClickListener {
    public final OtpVerifyActivity activity;

    public OtpResendListener(OtpVerifyActivity otpVerifyActivity) {
        this.activity = otpVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popChangePhoneDialog(view);
    }
}
