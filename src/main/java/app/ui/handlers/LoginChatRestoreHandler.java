/*
 * Handles the chat restore-id lookup made while handling a login error. It closes the activity's
 * progress dialog and logs the decrypted message. On the expected code it sets the remote flag
 * true and saves the response's restore id; otherwise it sets the flag false and saves an empty
 * restore id. Both branches hand the original throwable and message to handleRestoreError.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.GetChatRestoreIdResponse;
import io.reactivex.functions.Consumer;

public final class LoginChatRestoreHandler implements Consumer {
	private final LoginErrorHandler2 owner;

	private final Throwable throwable;

	private final String message;

	public LoginChatRestoreHandler(LoginErrorHandler2 loginErrorHandler2, Throwable th, String str) {
		this.owner = loginErrorHandler2;
		this.throwable = th;
		this.message = str;
	}

	@Override
	public final void accept(Object obj) {
		LoginErrorHandler2 owner = this.owner;
		Throwable th = this.throwable;
		String str = this.message;
		GetChatRestoreIdResponse response = (GetChatRestoreIdResponse) obj;
		owner.activity.progressDialog.dismiss();
		Log.i("LoginActivityTAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
		// On a match, both values are saved before handleRestoreError runs. On a mismatch,
		// handleRestoreError runs first and the values are reset after it.
		if (response.getResponse_code().contentEquals("u5Czt7wY7Vw=")) {
			AppUtils.saveRemote(owner.activity, true);
			AppUtils.saveRestore(owner.activity, AppUtils.decrypt(response.getData().getRestore_id()));
			owner.activity.handleRestoreError(th, str);
			return;
		}
		owner.activity.handleRestoreError(th, str);
		AppUtils.saveRemote(owner.activity, false);
		AppUtils.saveRestore(owner.activity, "");
	}
}
