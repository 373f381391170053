/*
 * Click listener on the landing screen that starts LoginActivity with an explicit intent, then
 * calls AnimationUtils.animateActivityTransition right after startActivity. The landing activity
 * is not finished here, so it stays behind the login screen.
 */
package app.ui.handlers;

import app.animation.AnimationUtils;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.LandingActivity;
import com.dalverix.vuvaalifestyle.view.LoginActivity;

public final class LandingLoginClickListener implements View.OnClickListener {
	private final LandingActivity activity;

	public LandingLoginClickListener(LandingActivity landingActivity) {
		this.activity = landingActivity;
	}

	@Override
	public final void onClick(View view) {
		LandingActivity landingActivity = this.activity;
		landingActivity.startActivity(new Intent(landingActivity, LoginActivity.class));
        AnimationUtils.animateActivityTransition(landingActivity);
	}
}
