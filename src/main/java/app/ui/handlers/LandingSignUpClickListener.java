/*
 * Click listener on the landing screen that starts SignUpActivity with an explicit intent, then
 * calls AnimationUtils.animateActivityTransition right after startActivity. The landing activity
 * is not finished here, so it stays behind the sign-up screen.
 */
package app.ui.handlers;

import app.animation.AnimationUtils;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.LandingActivity;
import com.dalverix.vuvaalifestyle.view.SignUpActivity;

public final class LandingSignUpClickListener implements View.OnClickListener {
	private final LandingActivity activity;

	public LandingSignUpClickListener(LandingActivity landingActivity) {
		this.activity = landingActivity;
	}

	@Override
	public final void onClick(View view) {
		LandingActivity landingActivity = this.activity;
		landingActivity.startActivity(new Intent(landingActivity, SignUpActivity.class));
        AnimationUtils.animateActivityTransition(landingActivity);

	}
}
