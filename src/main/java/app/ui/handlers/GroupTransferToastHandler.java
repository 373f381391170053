package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;
import k.a.q.c_2;

public class GroupTransferToastHandler implements c_2 {
    public final GroupTransferBankManageActivity activity;

    public GroupTransferToastHandler(GroupTransferBankManageActivity activity) {
        this.activity = activity;
    }

    /**
     * The error is logged, the loader is closed, and a fixed toast is shown instead of the
     * message.
     */
    @Override public void d(Object o) {
        Throwable throwable = (Throwable) o;
        Log.i("TAG", "accept: " + throwable.getMessage());
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
