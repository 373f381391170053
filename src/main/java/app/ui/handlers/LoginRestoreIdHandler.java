/*
 * Error consumer for the restore-id request at login. It logs the throwable, sets the remote flag
 * false and still continues login, so a failed lookup does not stop sign-in.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.LoginActivity;
import io.reactivex.functions.Consumer;

public class LoginRestoreIdHandler implements Consumer {
	private final LoginActivity activity;

	private final LoginResponse response;

	public LoginRestoreIdHandler(LoginActivity loginActivity, LoginResponse loginResponse) {
		this.activity = loginActivity;
		this.response = loginResponse;
	}

	@Override
	public void accept(Object obj) {
		Throwable throwable = (Throwable) obj;
		AppHelper.logThrowable(throwable, AppHelper.newBuilder("accept: "), "LoginActivityTAG");
		AppUtils.saveRemote(this.activity, false);
		// continueLogin receives the LoginResponse held since construction, not anything taken
		// from the error.
		this.activity.continueLogin(response);
		Log.d("LoginActivityTAG", "accept: failed to get restore id");
	}
}
