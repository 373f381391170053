/*
 * Error consumer for the receipt screen. It logs the throwable's message and dismisses the loading
 * dialog held by AppUtils; the activity argument is not kept.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import io.reactivex.functions.Consumer;

public class ReceiptErrorHandler implements Consumer<Throwable> {
    public ReceiptErrorHandler(ReceiptActivity activity) { }

    @Override public void accept(Throwable throwable) {
        Log.i("TAG", "accept: eroor"+throwable.getMessage());
        AppUtils.dismissLoadingDialog();
    }
}
