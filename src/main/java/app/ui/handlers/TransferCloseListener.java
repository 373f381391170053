/*
 * Closes the transfer screen on any click by calling finish() on the activity it was built with.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.VuvaaTransferActivity;

public final class TransferCloseListener implements View.OnClickListener {
    public final VuvaaTransferActivity activity;

    public TransferCloseListener(VuvaaTransferActivity vuvaaTransferActivity) {
        this.activity = vuvaaTransferActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
