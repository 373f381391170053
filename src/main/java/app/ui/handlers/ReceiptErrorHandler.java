package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import k.a.q.c_2;

public class ReceiptErrorHandler implements c_2 {
    public ReceiptErrorHandler(ReceiptActivity activity) { }

    /**
     * The error is logged and the loading dialog is closed; nothing else is shown.
     */
    @Override public void d(Object o) {
        Throwable throwable = (Throwable) o;
        Log.i("TAG", "accept: eroor"+throwable.getMessage());
        AppUtils.dismissLoadingDialog();
    }
}
