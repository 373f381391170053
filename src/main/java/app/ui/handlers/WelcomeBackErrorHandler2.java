/*
 * Error consumer for setting the restore id on the welcome-back screen. It saves the remote flag
 * as false through AppUtils.saveRemote and logs the failure; nothing is shown to the user.
 */
package app.ui.handlers;

import android.util.Log;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import io.reactivex.functions.Consumer;

public class WelcomeBackErrorHandler2 implements Consumer {
	private final WelcomeBackActivity welcomeBackActivity;

	public WelcomeBackErrorHandler2(WelcomeBackActivity activity) {
		this.welcomeBackActivity = activity;
	}

	@Override
	public void accept(Object obj) {
		Throwable throwable = (Throwable) obj;
		AppUtils.saveRemote(this.welcomeBackActivity, false);
		Log.d("WelcomeBackActivityTAG", "accept: Failed to set restore id");
	}
}
