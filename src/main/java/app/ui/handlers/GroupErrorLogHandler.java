/*
 * Logs a failure from the group manage screen as "accept: " plus the throwable's message under
 * "TAG"; no dialog or toast is changed.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.view.GroupTransferVuvaaManageActivity;

import io.reactivex.functions.Consumer;

public class GroupErrorLogHandler implements Consumer<Throwable> {
    public GroupErrorLogHandler(GroupTransferVuvaaManageActivity groupTransferVuvaaManageActivity) {
    }

    @Override
    public void accept(Throwable throwable) {
        StringBuilder message = new StringBuilder("accept: ");
        // A null message is appended as the text "null".
        message.append(throwable.getMessage());
        Log.d("TAG", message.toString());
    }
}
