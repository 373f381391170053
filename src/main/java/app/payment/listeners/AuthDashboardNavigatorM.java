/*
 * Returns the user to the dashboard when the feedback dialog's close action fires after payment
 * confirmation, using the activity held by the ConfirmPaymentCallback it was built with.
 */
package app.payment.listeners;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;

public class AuthDashboardNavigatorM implements FeedbackDialog.CloseClickListener {

    public final PaymentAuthenticationActivity.ConfirmPaymentCallback owner;

    public AuthDashboardNavigatorM(PaymentAuthenticationActivity.ConfirmPaymentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCloseClicked(FeedbackDialog args) {
        // The dialog argument is ignored; only owner.activity is used to open the dashboard.
        AppUtils.openActivityClearTop(owner.activity, DashboardDefaultActivity.class);
    }
}
