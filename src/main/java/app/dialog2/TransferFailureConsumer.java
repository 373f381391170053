/*
 * Keeps one TransferFragment and reacts to a failure through that fragment's messenger and loading
 * dialog.
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import io.reactivex.functions.Consumer;

/**
 * Behaves like TransferErrorConsumer: a fixed message for any throwable, then loadingDialog.dismiss().
 */
public class TransferFailureConsumer implements Consumer<Throwable> {
    public final TransferFragment fragment;

    public TransferFailureConsumer(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void accept(Throwable th) {
        // The message goes out before the dialog closes. The throwable's type and text are never
        // shown to the user.
        this.fragment.messenger.onOpen("Something went wrong");
        this.fragment.loadingDialog.dismiss();
    }
}
