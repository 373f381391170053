/*
 * Dialog button handler that asks the payment authentication activity to send the OTP again, using
 * the code captured when the listener was built.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

public class AuthRetryClickListener implements DialogInterface.OnClickListener {

    public final PaymentAuthenticationActivity activity;
    public final String code;

    public AuthRetryClickListener(PaymentAuthenticationActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends the stored code, not any later value, and ignores which button index was pressed.
        activity.sendOtp(this.code);
    }
}
