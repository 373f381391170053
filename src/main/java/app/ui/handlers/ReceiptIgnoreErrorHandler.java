package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import k.a.q.c_2;

public class ReceiptIgnoreErrorHandler implements c_2 {
    public ReceiptIgnoreErrorHandler(ReceiptActivity activity) { }
    /**
     * Failures are dropped, so the loading dialog is not closed here.
     */
    @Override public void d(Object o) {
        // Errors are ignored.
    }
}
