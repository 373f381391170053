/*
 * Runnable that hides the tokens-left text on the payment authentication screen. Setting GONE also
 * frees its layout space, and because it touches a view it must run on the main thread.
 */
package app.payment.listeners;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

public class HideAuthProgressRunnable implements Runnable {

    public final PaymentAuthenticationActivity.LoadingCallback activityFragment;

    public HideAuthProgressRunnable(PaymentAuthenticationActivity.LoadingCallback activityFragment) {
        this.activityFragment = activityFragment;
    }

    @Override
    public void run() {
        activityFragment.activity.tokensLeftText.setVisibility(View.GONE);
    }
}
