/*
 * Error consumer for the group transfer management screen. It logs the throwable's message,
 * dismisses the loading dialog held by AppUtils and shows a fixed short toast through the
 * activity's context field.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;
import io.reactivex.functions.Consumer;

public class GroupTransferToastHandler implements Consumer<Throwable> {
    public final GroupTransferBankManageActivity activity;

    public GroupTransferToastHandler(GroupTransferBankManageActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(Throwable throwable) {
        Log.i("TAG", "accept: " + throwable.getMessage());
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
