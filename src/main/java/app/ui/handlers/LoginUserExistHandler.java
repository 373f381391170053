/*
 * Runs after login to record whether a chat restore id exists for the user. On the expected
 * encoded code it stores the remote flag as true and saves the decrypted restore id. On any other
 * code it stores false. Either way it then passes the original LoginResponse to
 * LoginActivity.completeLogin, so login goes on whatever this lookup returns.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.model.api.response.GetChatRestoreIdResponse;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.LoginActivity;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class LoginUserExistHandler implements Consumer<GetChatRestoreIdResponse> {
    public final LoginActivity loginActivity;
    public final LoginResponse loginResponse;

    public LoginUserExistHandler(LoginActivity loginActivity, LoginResponse loginResponse) {
        this.loginActivity = loginActivity;
        this.loginResponse = loginResponse;
    }

    @Override public final void accept(GetChatRestoreIdResponse p1) {
        LoginActivity loginActivity = this.loginActivity;
        LoginResponse loginResponse = this.loginResponse;
        GetChatRestoreIdResponse response = (GetChatRestoreIdResponse) p1;
        Log.i("LoginActivityTAG", "userExist: " + AppUtils.decrypt(response.getResponse_message()));
        // contentEquals checks the raw encoded code; only the message and restore id are
        // decrypted.
        if (response.getResponse_code().contentEquals("u5Czt7wY7Vw=")) {
            AppUtils.saveRemote(loginActivity, true);
            AppUtils.saveRestore(loginActivity, AppUtils.decrypt(response.getData().getRestore_id()));
        } else {
            AppUtils.saveRemote(loginActivity, false);
        }
        // This runs after the flag, and on success the restore id, are saved, so completeLogin
        // sees the stored values.
        loginActivity.completeLogin(loginResponse);
    }
}
