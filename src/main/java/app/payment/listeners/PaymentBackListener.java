/*
 * Click handler for the payment screen's back control that routes the tap through onBackPressed,
 * so it gets the same handling as the system back key.
 */
package app.payment.listeners;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.payment.PaymentActivity;

public final class PaymentBackListener implements View.OnClickListener {

    public final PaymentActivity activity;

    public PaymentBackListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) { activity.onBackPressed(); }
}
