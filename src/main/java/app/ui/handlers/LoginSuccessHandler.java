/*
 * Consumer for a chat restore-id response that records in AppUtils whether a restore id came back,
 * then hands control back to the activity's login handling. The login response and phone are
 * captured at construction because this consumer receives only the restore-id response.
 * handleLoginResponse runs on both branches, after the flags are saved.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.GetChatRestoreIdResponse;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.LoginActivity;
import io.reactivex.functions.Consumer;

public final class LoginSuccessHandler implements Consumer<GetChatRestoreIdResponse> {
    public final LoginActivity activity;
    public final LoginResponse loginResponse;
    public final String phone;

    public LoginSuccessHandler(LoginActivity activity, LoginResponse loginResponse, String phone) {
        this.activity = activity;
        this.loginResponse = loginResponse;
        this.phone = phone;
    }

    @Override public void accept(GetChatRestoreIdResponse resp) {
        Log.i("LoginActivityTAG", "userExist: " + AppUtils.decrypt(resp.getResponse_message()));
        if (resp.getData() != null) {
            Log.i("LoginActivityTAG", "userExist: 2" + AppUtils.decrypt(resp.getData().getRestore_id()));
        }
        // On the fixed code, getData() must be non-null; its decrypted restore id is saved
        // together with a true remote flag. Any other code saves false and does not call
        // saveRestore.
        if (resp.getResponse_code().contentEquals("u5Czt7wY7Vw=")) {
            AppUtils.saveRemote(activity, true);
            AppUtils.saveRestore(activity, AppUtils.decrypt(resp.getData().getRestore_id()));
        } else {
            AppUtils.saveRemote(activity, false);
        }
        activity.handleLoginResponse(loginResponse, phone);
    }
}
