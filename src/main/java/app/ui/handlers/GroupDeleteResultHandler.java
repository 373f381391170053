/*
 * Reacts to a delete response on the group manage screen. A code equal to the fixed string leads
 * to a toast of the decoded message, dismissal of the loading dialog and finish() of the activity;
 * other codes toast the same decoded message after dismissing the dialog, and the activity stays.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.dalverix.vuvaalifestyle.model.api.response.DeleteResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferVuvaaManageActivity;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class GroupDeleteResultHandler implements Consumer<DeleteResponse> {
    public final GroupTransferVuvaaManageActivity activity;

    public GroupDeleteResultHandler(GroupTransferVuvaaManageActivity groupTransferVuvaaManageActivity) {
        this.activity = groupTransferVuvaaManageActivity;
    }

    @Override
    public void accept(DeleteResponse deleteResponse) {
        // equals is called on the code, so a missing code throws and the loading dialog stays
        // shown.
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
