/*
 * On the payment screen's feedback-dialog close action, opens the payment authentication screen.
 * It forwards the id, services and auth_type extras that the payment activity was itself started
 * with, then animates the transition.
 */
package app.payment.listeners;

import app.animation.AnimationUtils;

import android.content.Intent;

import app.dialog.FeedbackDialog;

import com.dalverix.vuvaalifestyle.view.payment.PaymentActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

public class PaymentAuthNavigator implements FeedbackDialog.CloseClickListener {

    public final PaymentActivity.PaymentCallback owner;

    public PaymentAuthNavigator(PaymentActivity.PaymentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCloseClicked(FeedbackDialog args) {

        // Navigation happens only when the running app's package name equals this fixed value; in
        // any other package the close click does nothing at all.
        if (owner.activity.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            Intent intent = new Intent(owner.activity, PaymentAuthenticationActivity.class);
            intent.putExtra("id", owner.activity.getIntent().getStringExtra("id"));
            intent.putExtra("services", owner.activity.getIntent().getStringExtra("services"));
            intent.putExtra("auth_type", owner.activity.getIntent().getStringExtra("auth_type"));
            owner.activity.startActivity(intent);
            AnimationUtils.animateActivityTransition(owner.activity);
        }
    }
}
