/*
 * An error consumer that holds only the TransferFragment it reports to.
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import io.reactivex.functions.Consumer;

/**
 * Shows a fixed message for any throwable, then calls loadingDialog.dismiss().
 */
public class TransferErrorConsumer implements Consumer<Throwable> {
    public final TransferFragment fragment;

    public TransferErrorConsumer(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void accept(Throwable th) {
        // th is never read. The fragment's messenger and loadingDialog must both be set, or this
        // throws NullPointerException.
        this.fragment.messenger.onOpen("Something went wrong");
        this.fragment.loadingDialog.dismiss();
    }
}
