package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

/**
 * Shows a fixed message for any throwable, then calls loadingDialog.b().
 */
public class TransferErrorConsumer implements k.a.q.c_2 {
    public final TransferFragment fragment;

    public TransferErrorConsumer(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }

    @Override
    public void d(Object obj) {
        Throwable th = (Throwable) obj;
        this.fragment.messenger.k("Something went wrong");
        this.fragment.loadingDialog.b();
    }
}
