package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaActivityRef;
import k.a.q.c_2;

public class BulkRefErrorHandler implements c_2 {
    public final BulkTransferVuvaaActivityRef activity;
    public BulkRefErrorHandler(BulkTransferVuvaaActivityRef activity) { this.activity = activity; }
    /**
     * On error, closes the progress helper before showing the generic error.
     */
    @Override public void d(Object o) {
        activity.progressHelper.dismiss();
        AppUtils.showGenericError(activity);
    }
}
