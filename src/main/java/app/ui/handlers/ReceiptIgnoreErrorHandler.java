/*
 * Raw-typed consumer that accepts any value and does nothing with it; the activity argument is
 * discarded.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import io.reactivex.functions.Consumer;

public class ReceiptIgnoreErrorHandler implements Consumer {
    public ReceiptIgnoreErrorHandler(ReceiptActivity activity) { }
    @Override public void accept(Object o) {
        // Errors are ignored.
    }
}
