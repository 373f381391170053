/*
 * Handles the reply to a delete request from the group bank manage screen. Both branches close the
 * shared loading dialog and toast the decrypted server message. Only a reply carrying the fixed
 * response code also finishes the manage screen.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.dalverix.vuvaalifestyle.model.api.response.DeleteResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class GroupBankDeleteCallback implements Consumer<DeleteResponse> {
    public final GroupTransferBankManageActivity activity;

    public GroupBankDeleteCallback(GroupTransferBankManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DeleteResponse response) {
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Toast.makeText(activity.context, AppUtils.decrypt(response.getResponse_message()), Toast.LENGTH_SHORT).show();
            AppUtils.dismissLoadingDialog();
            // Finishing drops the manage screen from the stack; the other branch leaves it open.
            activity.finish();
        } else {
            AppUtils.dismissLoadingDialog();
            Toast.makeText(activity.context, AppUtils.decrypt(response.getResponse_message()), Toast.LENGTH_SHORT).show();
        }
    }
}
