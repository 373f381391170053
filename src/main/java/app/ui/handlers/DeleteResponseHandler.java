package app.ui.handlers;

import android.widget.Toast;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.DeleteResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;
import io.reactivex.functions.Consumer;

public class DeleteResponseHandler implements Consumer<DeleteResponse> {
    public final GroupTransferBankManageActivity activity;

    public DeleteResponseHandler(GroupTransferBankManageActivity activity) {
        this.activity = activity;
    }

    @Override public void accept(DeleteResponse deleteResponse) {
        // On the success code the message is toasted and the screen finishes. The loading dialog
        // is dismissed in both branches; the failure branch stays on this screen.
        if (deleteResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Toast.makeText(activity.context,
                    AppUtils.decrypt(deleteResponse.getResponse_message()),
                    Toast.LENGTH_SHORT).show();
            AppUtils.dismissLoadingDialog();
            activity.finish();
        } else {
            AppUtils.dismissLoadingDialog();
            Toast.makeText(activity.context,
                    AppUtils.decrypt(deleteResponse.getResponse_message()),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
