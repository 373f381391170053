/*
 * Click listener on the forgot-password screen that opens LoginActivity through
 * AppUtils.openActivity. The clicked view is ignored.
 */
package app.ui.handlers;

import android.view.View;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.ForgetPasswordActivity;
import com.dalverix.vuvaalifestyle.view.LoginActivity;

public final class ForgetPasswordClickListener implements View.OnClickListener {
	private final ForgetPasswordActivity activity;

	public ForgetPasswordClickListener(ForgetPasswordActivity forgetPasswordActivity) {
		this.activity = forgetPasswordActivity;
	}

	@Override
	public final void onClick(View view) {
		ForgetPasswordActivity forgetPasswordActivity = this.activity;
		AppUtils.openActivity(forgetPasswordActivity, LoginActivity.class);
	}
}
