/*
 * Dialog button handler that takes the user from payment authentication back to the dashboard,
 * whichever button index is pressed.
 */
package app.payment.listeners;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.util.AppUtils;

public class DashboardClickListener implements DialogInterface.OnClickListener {

    public final PaymentAuthenticationActivity activity;

    public DashboardClickListener(PaymentAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is not dismissed here; only the dashboard is opened from the held activity.
        AppUtils.openActivityClearTop(activity, DashboardDefaultActivity.class);
    }
}
