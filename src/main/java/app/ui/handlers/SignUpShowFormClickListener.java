/*
 * A click listener on the sign-up screen that hides the referral input and the no-referrer button.
 * It shows and slides in the first personal-details group along with the back button, sets
 * currentStep to 1, and reveals the proceed button.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.SignUpActivity;

import app.util.AppUtils;

public final class SignUpShowFormClickListener implements View.OnClickListener {
    public final SignUpActivity signUpActivity;

    public SignUpShowFormClickListener(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override public final void onClick(View p1) {
        SignUpActivity signUpActivity = this.signUpActivity;
        signUpActivity.referralLayout.setVisibility(View.INVISIBLE);
        signUpActivity.noReferrerButton.setVisibility(View.INVISIBLE);
        signUpActivity.personalGroupOne.setVisibility(View.VISIBLE);
        signUpActivity.backButtonLayout.setVisibility(View.VISIBLE);
        AppUtils.animateSlide(signUpActivity, signUpActivity.personalGroupOne, false);
        // currentStep records that the form now shows its first group, after the referral stage.
        signUpActivity.currentStep = 1;
        signUpActivity.proceedButton.setVisibility(View.VISIBLE);
    }
}
