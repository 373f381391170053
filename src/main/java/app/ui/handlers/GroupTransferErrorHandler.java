package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;
import k.a.q.c_2;

public class GroupTransferErrorHandler implements c_2 {
    public GroupTransferErrorHandler(GroupTransferBankManageActivity activity) { }

    /**
     * The error is only logged; the screen is not changed and no dialog is closed.
     */
    @Override public void d(Object o) {
        Throwable throwable = (Throwable) o;
        Log.i("TAG", "accept: " + throwable.getMessage());
    }
}
