/*
 * Runnable that opens ReceiptActivity for the current order, passing the activity's orderId as
 * "id" and its services value. It then finishes the payment activity so back does not return to
 * it. Both values are read when the runnable runs, not when it is built.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;

public class OnePayReceiptRunnable implements Runnable {
	private final OnePayPaymentActivity activity;

	public OnePayReceiptRunnable(OnePayPaymentActivity onePayPaymentActivity) {
		this.activity = onePayPaymentActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(this.activity, ReceiptActivity.class);
		intent.putExtra("id", this.activity.orderId);
		intent.putExtra("services", this.activity.services);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
