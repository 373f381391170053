/*
 * Dialog button listener that finishes the payment activity whatever button was pressed. The
 * dialog is not dismissed here; finishing the activity closes the screen.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;

public final class PaymentFinishListener implements DialogInterface.OnClickListener {
    public final OnePayPaymentActivity activity;

    public PaymentFinishListener(OnePayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
