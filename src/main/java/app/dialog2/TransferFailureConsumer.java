package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

/**
 * Behaves like TransferErrorConsumer: a fixed message for any throwable, then loadingDialog.b().
 */
public class TransferFailureConsumer implements k.a.q.c_2 {
    public final TransferFragment fragment;

    public TransferFailureConsumer(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void d(Object obj) {
        Throwable th = (Throwable) obj;
        this.fragment.messenger.k("Something went wrong");
        this.fragment.loadingDialog.b();
    }
}
