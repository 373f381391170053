/*
 * Click listener for the receipt back button. It goes through the activity's onBackPressed, so any
 * back handling that activity defines still applies.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.ReceiptActivity;

public final class ReceiptBackClickListener implements View.OnClickListener {
    public final ReceiptActivity activity;

    public ReceiptBackClickListener(ReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
