/*
 * Failure handler for GroupTransferVuvaaManageActivity requests. It closes the shared loading
 * dialog, logs the throwable under the "TAG" tag with an "accept: " prefix, and shows a fixed
 * short toast on the activity's context.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.dalverix.vuvaalifestyle.view.GroupTransferVuvaaManageActivity;

import app.util.AppUtils;
import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class GroupVuvaaErrorCallback implements Consumer<Throwable> {
        public final GroupTransferVuvaaManageActivity activity;

    public GroupVuvaaErrorCallback(GroupTransferVuvaaManageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(Throwable t) {
            AppUtils.dismissLoadingDialog();
            AppHelper.logThrowable(t, new StringBuilder().append("accept: "), "TAG");
            Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
