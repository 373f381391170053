/*
 * Handles a failed group request: it dismisses the shared loading dialog, logs the throwable's
 * message under "TAG", and shows a generic "Something went wrong" toast using the activity's
 * context field.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.dalverix.vuvaalifestyle.view.GroupTransferVuvaaManageActivity;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class GroupTransferErrorHandler2 implements Consumer<Throwable> {
    public final GroupTransferVuvaaManageActivity activity;

    public GroupTransferErrorHandler2(GroupTransferVuvaaManageActivity groupTransferVuvaaManageActivity) {
        this.activity = groupTransferVuvaaManageActivity;
    }

    @Override
    public void accept(Throwable throwable) {
        // Dismissal comes first, so the loading dialog closes even if logging or the toast throws.
        AppUtils.dismissLoadingDialog();
        StringBuilder message = new StringBuilder().append("accept: ");
        message.append(throwable.getMessage());
        Log.d("TAG", message.toString());
        Toast.makeText(this.activity.context, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
