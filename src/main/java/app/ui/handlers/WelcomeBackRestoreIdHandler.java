/*
 * Handles the reply to setting the restore id on the welcome-back screen. The remote flag is saved
 * as true when the response code equals the fixed code, or when its decrypted form is "400". Any
 * other code changes nothing.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.SetRestoreIdResponse;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import io.reactivex.functions.Consumer;

public class  WelcomeBackRestoreIdHandler implements Consumer {
	private final WelcomeBackActivity welcomeBackActivity;

	public WelcomeBackRestoreIdHandler(WelcomeBackActivity activity) {
		this.welcomeBackActivity = activity;
	}

	@Override
	public void accept(Object obj) {
		SetRestoreIdResponse response = (SetRestoreIdResponse) obj;
        // The first test compares the raw code; the second compares the AppUtils.decrypt result,
        // so the two checks read the code in different forms.
        if (response.getResponse_code().contentEquals("u5Czt7wY7Vw=")) {
			AppUtils.saveRemote(this.welcomeBackActivity, true);
		} else if (AppUtils.decrypt(response.getResponse_code()).contentEquals("400")) {
			AppUtils.saveRemote(this.welcomeBackActivity, true);
		}
	}
}
