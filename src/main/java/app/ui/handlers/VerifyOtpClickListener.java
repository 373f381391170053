/*
 * Click listener that hides the keyboard and submits the sign-up referral username for
 * verification through the activity's view model.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.SignUpActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class VerifyOtpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public VerifyOtpClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        // When AppUtils.isShorterThan(referralEdit, 2) is true, an error dialog is shown and no
        // request is made. Closing that dialog goes to ReferralDismissListener.
        if (AppUtils.isShorterThan(activity.referralEdit, 2)) {
            FeedbackDialog dialog = new FeedbackDialog(activity);
            dialog.setFeedback("Error", "Referral Username cannot be empty", false, 2, "Done");
            dialog.closeListener = new ReferralDismissListener(activity);
        } else {
            activity.loadingDialog.showWithMessage("Verifying OTP");
            // The request runs on the io scheduler, and its result arrives on the main thread for
            // VerifyReferralResultHandler or SignUpErrorHandler. Adding the subscription to
            // activity.disposables lets the activity dispose of it along with its other
            // subscriptions.
            activity.disposables.add(activity.viewModel
                    .verifyVuvaa(AppUtils.getText(activity.referralEdit))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            new VerifyReferralResultHandler(activity),
                            new SignUpErrorHandler(activity)
                    ));
        }
    }
}
