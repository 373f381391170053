/*
 * Handles a failed account lookup on the transfer screen: it logs the message, hides the loading
 * bar and shows the no-result layout, the same visible end state as an account response with an
 * unmatched status.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.VuvaaTransferActivity;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class TransferErrorHandler implements Consumer<Throwable> {
    public final VuvaaTransferActivity activity;

    public TransferErrorHandler(VuvaaTransferActivity vuvaaTransferActivity) {
        this.activity = vuvaaTransferActivity;
    }

    @Override
    public final void accept(Throwable obj) {
        VuvaaTransferActivity vuvaaTransferActivity = this.activity;
        Objects.requireNonNull(vuvaaTransferActivity);
        Log.d("VuvaaTransferTAG", "accept: " + ((Throwable) obj).getMessage());
        // GONE removes the loading bar from layout, so the no-result layout takes its place.
        vuvaaTransferActivity.loadingBar.setVisibility(View.GONE);
        vuvaaTransferActivity.noResultLayout.setVisibility(View.VISIBLE);
    }
}
