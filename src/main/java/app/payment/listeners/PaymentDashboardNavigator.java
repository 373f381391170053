/*
 * Returns the user to the dashboard when the payment screen's feedback dialog is closed, using the
 * activity held by the PaymentCallback it was built with.
 */
package app.payment.listeners;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;

public class PaymentDashboardNavigator implements FeedbackDialog.CloseClickListener {

    public final PaymentActivity.PaymentCallback owner;

    public PaymentDashboardNavigator(PaymentActivity.PaymentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCloseClicked(FeedbackDialog args) {
        // The dialog argument is ignored; only owner.activity is used to open the dashboard.
        AppUtils.openActivityClearTop(owner.activity, DashboardDefaultActivity.class);
    }
}
