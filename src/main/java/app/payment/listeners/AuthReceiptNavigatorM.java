/*
 * Opens the receipt screen when the feedback dialog's view action fires after payment
 * confirmation. It copies the id and services held by the ConfirmPaymentCallback into the intent
 * as extras, then runs the shared transition animation.
 */
package app.payment.listeners;

import app.animation.AnimationUtils;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;

import app.dialog.FeedbackDialog;

public class AuthReceiptNavigatorM implements FeedbackDialog.ViewClickListener {

    public final PaymentAuthenticationActivity.ConfirmPaymentCallback owner;

    public AuthReceiptNavigatorM(PaymentAuthenticationActivity.ConfirmPaymentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onViewClicked(FeedbackDialog args) {

        Intent intent = new Intent( owner.activity, ReceiptActivity.class);
        intent.putExtra("id", owner.id);
        intent.putExtra("services", owner.services);
        owner.activity.startActivity(intent);
        // Called only after startActivity, on the same launching activity, so the animation
        // follows the launch just requested.
        AnimationUtils.animateActivityTransition(owner.activity);
    }
}
