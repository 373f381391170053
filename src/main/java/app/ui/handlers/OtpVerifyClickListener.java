/*
 * Accepts a new phone number typed into a dialog on the OTP screen. A non-empty entry closes the
 * dialog, becomes the activity's phone number and on-screen text, hides the error view, resets the
 * resend count to 3 and triggers a new OTP send. An empty entry only shows the error view and
 * keeps the dialog open.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.view.OtpVerifyActivity;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;

public final class OtpVerifyClickListener implements View.OnClickListener {
    public final OtpVerifyActivity activity;
    public final AlertDialog dialog;
    public final EditText input;
    public final TextView errorView;

    public OtpVerifyClickListener(OtpVerifyActivity otpVerifyActivity, EditText editText, AlertDialog alertDialog, TextView textView) {
        this.activity = otpVerifyActivity;
        this.input = editText;
        this.dialog = alertDialog;
        this.errorView = textView;
    }

    @Override
    public final void onClick(View view) {
        OtpVerifyActivity otpVerifyActivity = this.activity;
        EditText editText = this.input;
        AlertDialog alertDialog = this.dialog;
        TextView textView = this.errorView;
        Objects.requireNonNull(otpVerifyActivity);
        if (!editText.getText().toString().isEmpty()) {
            alertDialog.dismiss();
            otpVerifyActivity.phoneNumber = editText.getText().toString();
            otpVerifyActivity.phoneText.setText(otpVerifyActivity.phoneNumber);
            textView.setVisibility(View.GONE);
            otpVerifyActivity.remainingResends = 3;
            // remainingResends is reset before resendOTP runs, so that call sees the full count of
            // 3.
            otpVerifyActivity.resendOTP(view);
            return;
        }
        textView.setVisibility(View.VISIBLE);
    }
}
