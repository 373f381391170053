/*
 * Handles a group delete response: when the response code equals the fixed code string it shows
 * the decoded message, dismisses the shared loading dialog and finishes the manage screen; any
 * other code dismisses the dialog and shows the message but keeps the screen open.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.dalverix.vuvaalifestyle.model.api.response.DeleteResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferVuvaaManageActivity;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class GroupDeleteCompleteHandler implements Consumer<DeleteResponse> {
    public final GroupTransferVuvaaManageActivity activity;

    public GroupDeleteCompleteHandler(GroupTransferVuvaaManageActivity groupTransferVuvaaManageActivity) {
        this.activity = groupTransferVuvaaManageActivity;
    }

    @Override
    public void accept(DeleteResponse deleteResponse) {
        // A null response code throws NullPointerException here, before the loading dialog is
        // dismissed.
        if (deleteResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Toast.makeText(this.activity.context, AppUtils.decrypt(deleteResponse.getResponse_message()), Toast.LENGTH_SHORT).show();
            AppUtils.dismissLoadingDialog();
            this.activity.finish();
            return;
        }
        AppUtils.dismissLoadingDialog();
        Toast.makeText(this.activity.context, AppUtils.decrypt(deleteResponse.getResponse_message()), Toast.LENGTH_SHORT).show();
    }
}
