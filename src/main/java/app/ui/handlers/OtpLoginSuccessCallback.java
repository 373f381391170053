/*
 * Runs when the success dialog after an OTP login is closed. It first stores the cache flag, pin
 * flag, user session and username from the LoginResponse, then routes by profile state. A forced
 * password change opens ChangePasswordActivity. An incomplete registration saves the profile and
 * opens CompleteProfileActivity; a complete one opens the dashboard with the back stack cleared.
 * Last-used time and wallet balance are saved on every path.
 */
package app.ui.handlers;

import android.content.Intent;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.ChangePasswordActivity;
import com.dalverix.vuvaalifestyle.view.CompleteProfileActivity;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.OtpActivity;

public class OtpLoginSuccessCallback implements FeedbackDialog.CloseClickListener {
	private final OtpActivity.OtpLoginCallback otpDialogCallback;

	private final LoginResponse loginResponse;

	public OtpLoginSuccessCallback(OtpActivity.OtpLoginCallback otpLoginCallback, LoginResponse loginResponse) {
		this.otpDialogCallback = otpLoginCallback;
		this.loginResponse = loginResponse;
	}

	@Override
	public void onCloseClicked(FeedbackDialog feedbackDialog) {
		AppUtils.saveCacheFlag(this.otpDialogCallback.activity, true);
		AppUtils.saveIsPinSet(this.otpDialogCallback.activity, this.loginResponse.getData().getProfile().getConfigure_trans_pin());
		// Username and password come from the OtpLoginCallback that built this listener, not from
		// the response.
		AppUtils.saveUserSession(this.otpDialogCallback.activity, this.loginResponse.getData().getToken(), otpDialogCallback.password, otpDialogCallback.username, this.loginResponse.getData().getProfile().getFirstname(), this.loginResponse.getData().getProfile().getEmail(), this.loginResponse.getData().getProfile().getLastname(), this.loginResponse.getData().getProfile().getLast_used(), this.loginResponse.getData().getProfile().getConfigure_trans_pin());
		AppUtils.saveUsernameForget(this.otpDialogCallback.activity, otpDialogCallback.username);
		// The password change wins: when the decrypted passchg_logon is "1", both registration
		// checks are skipped.
		if (AppUtils.decrypt(this.loginResponse.getData().getProfile().getPasschg_logon()).equals("1")) {
			this.otpDialogCallback.activity.startActivity(new Intent(this.otpDialogCallback.activity, ChangePasswordActivity.class));
			this.otpDialogCallback.activity.finish();
		} else if (AppHelper.isRegCompleted(this.loginResponse, "0")) {
			this.otpDialogCallback.activity.saveProfile(this.loginResponse, this.otpDialogCallback.activity.authViewModel);
			Intent intent = new Intent(this.otpDialogCallback.activity, CompleteProfileActivity.class);
			intent.putExtra("username", this.otpDialogCallback.username);
			intent.putExtra("token", AppUtils.getUserToken(otpDialogCallback.activity));
			this.otpDialogCallback.activity.startActivity(intent);
			AppUtils.savePassword(this.otpDialogCallback.activity, this.otpDialogCallback.password);
			this.otpDialogCallback.activity.finish();
		} else if (AppHelper.isRegCompleted(this.loginResponse, "1")) {
			this.otpDialogCallback.activity.saveProfile(this.loginResponse, this.otpDialogCallback.activity.authViewModel);
			AppUtils.saveProfile(this.otpDialogCallback.activity, "Complete");
			// This branch clears the back stack with openActivityClearTop instead of calling
			// finish() like the two branches above.
			AppUtils.openActivityClearTop(this.otpDialogCallback.activity, DashboardDefaultActivity.class);
			AppUtils.savePassword(this.otpDialogCallback.activity, this.otpDialogCallback.password);
		}
		// Runs after whichever branch was taken, including the one with no match.
		AppUtils.saveLastSeenAndBalance(this.otpDialogCallback.activity, this.loginResponse.getData().getProfile().getLast_used(), this.loginResponse.getData().getWallet_balance());
	}
}
