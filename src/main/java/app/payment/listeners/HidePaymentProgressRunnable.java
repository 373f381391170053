/*
 * Runnable that hides the tokens-left label on the payment screen. Setting GONE also frees its
 * layout space, and because it touches a view it must run on the main thread.
 */
package app.payment.listeners;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.payment.PaymentActivity;

public class HidePaymentProgressRunnable implements Runnable {

    public final PaymentActivity.LoadingCallback activityFragment;

    public HidePaymentProgressRunnable(PaymentActivity.LoadingCallback activityFragment) {
        this.activityFragment = activityFragment;
    }

    @Override
    public void run() {
        activityFragment.activity.tokensLeftLabel.setVisibility(View.GONE);
    }
}
