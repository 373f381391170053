/*
 * Close listener for the dialog that comes before device switching. It dismisses the dialog, shows
 * a "Sending OTP" progress message, and starts beginDeviceSwitch with the callback's username and
 * password plus the Android id. The subscription is added to the activity's disposables.
 */
package app.ui.handlers;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelcomeBackOtpCallback implements FeedbackDialog.CloseClickListener {
	private final WelcomeBackActivity.SendOtpCallback sendOtpCallback;

	public WelcomeBackOtpCallback(WelcomeBackActivity.SendOtpCallback sendOtpCallback) {
		this.sendOtpCallback = sendOtpCallback;
	}

	@Override
	public void onCloseClicked(FeedbackDialog feedbackDialog) {
		feedbackDialog.dialog.dismiss();
		this.sendOtpCallback.activity.progressDialog.showWithMessage("Sending OTP");
		WelcomeBackActivity activity = this.sendOtpCallback.activity;
		String username = this.sendOtpCallback.username;
		String password = sendOtpCallback.password;
		String deviceId = AppUtils.getAndroidId(activity);
		// subscribeOn(io) runs the request off the main thread wherever it sits in the chain.
		// observeOn(mainThread) delivers the result to the success or error handler on the UI
		// thread.
		activity.disposables.add(activity.viewModel.beginDeviceSwitch(username, password, deviceId)
				.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new WelcomeBackDeviceSwitchHandler(activity, username, password, deviceId), new WelcomeBackErrorHandler(activity)));
	}
}
