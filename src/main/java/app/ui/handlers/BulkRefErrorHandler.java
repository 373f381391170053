/*
 * Error consumer for the bulk transfer reference screen. It closes the activity's progress helper,
 * then shows the generic error through AppUtils; the throwable itself is not used.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.BulkTransferVuvaaActivityRef;
import io.reactivex.functions.Consumer;

public class BulkRefErrorHandler implements Consumer<Throwable> {
    public final BulkTransferVuvaaActivityRef activity;
    public BulkRefErrorHandler(BulkTransferVuvaaActivityRef activity) { this.activity = activity; }
    @Override public void accept(Throwable o) {
        activity.progressHelper.dismiss();
        AppUtils.showGenericError(activity);
    }
}
