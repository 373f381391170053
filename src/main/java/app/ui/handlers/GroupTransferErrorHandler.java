/*
 * Error consumer that only logs the throwable's message. The activity given to the constructor is
 * not stored, so no screen state changes.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;
import io.reactivex.functions.Consumer;

public class GroupTransferErrorHandler implements Consumer<Throwable> {
    public GroupTransferErrorHandler(GroupTransferBankManageActivity activity) { }

    @Override public void accept(Throwable throwable) {
        Log.i("TAG", "accept: " + throwable.getMessage());
    }
}
