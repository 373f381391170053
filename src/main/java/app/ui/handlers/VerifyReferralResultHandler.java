/*
 * Handles the referral check in sign-up, dismissing the loading dialog first in both branches. On
 * a code equal to the fixed string it swaps the referral step for the first personal-details
 * group, stores the typed referral code, slides that group in, sets currentStep to 1 and shows the
 * back button. On any other code it builds a feedback dialog reading "Invalid Referral Username".
 */
package app.ui.handlers;

import android.view.View;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyVuvaaResponse;
import com.dalverix.vuvaalifestyle.view.SignUpActivity;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class VerifyReferralResultHandler implements Consumer<VerifyVuvaaResponse> {
    public final SignUpActivity activity;

    public VerifyReferralResultHandler(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public void accept(VerifyVuvaaResponse verifyVuvaaResponse) {
        this.activity.loadingDialog.dismiss();
        if (verifyVuvaaResponse.getResponse_code().contentEquals("u5Czt7wY7Vw=")) {
            // INVISIBLE keeps these views' space in the layout, unlike GONE.
            this.activity.referralLayout.setVisibility(View.INVISIBLE);
            this.activity.personalGroupTwo.setVisibility(View.INVISIBLE);
            this.activity.personalGroupOne.setVisibility(View.VISIBLE);
            this.activity.proceedButton.setVisibility(View.VISIBLE);
            SignUpActivity signUpActivity = this.activity;
            // The code is read from the edit field at response time, so edits made while the check
            // ran are what gets stored.
            signUpActivity.referralCode = AppUtils.getText(signUpActivity.referralEdit);
            SignUpActivity signUpActivity2 = this.activity;
            AppUtils.animateSlide(signUpActivity2, signUpActivity2.personalGroupOne, false);
            this.activity.currentStep = 1;
            this.activity.backButtonLayout.setVisibility(View.VISIBLE);
            return;
        }
        FeedbackDialog feedbackDialog = new FeedbackDialog(this.activity);
        feedbackDialog.setFeedback("Error", "Invalid Referral Username", false, 2, "Done");
        // With this listener set, a close click dismisses the feedback dialog's inner dialog.
        feedbackDialog.closeListener = new ReferralErrorDismissListener(this);
    }
}
