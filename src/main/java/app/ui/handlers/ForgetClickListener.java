/*
 * Handles the forgot-password tap by reading and trimming the e-mail field, encrypting it into a
 * GetWalletBallenceRequest and asking the API for that address's security question.
 * ForgetPasswordQuestionHandler gets the reply along with the same field, and
 * ForgetPasswordErrorHandler gets any error. The subscription is added to activity.disposables.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.GetWalletBallenceRequest;
import com.dalverix.vuvaalifestyle.view.ForgetPasswordActivity;

import app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The forgot-password button: asks the server for the security question of the e-mail typed in.
 */
public final class ForgetClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public ForgetClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditText emailText = activity.findViewById(R.id.email_edit);
        AppUtils.hideKeyboard(activity);
        activity.pickerHelper.showWithMessage("");
        GetWalletBallenceRequest request = new GetWalletBallenceRequest(AppUtils.encrypt(AppUtils.getText(emailText).trim()));
        // subscribeOn runs the request on the io scheduler and observeOn delivers the result on
        // the main thread, whichever order they are chained in.
        activity.disposables.add(activity.viewModel.repository.apiService.getSecurityQuestion(request)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ForgetPasswordQuestionHandler(activity, emailText), new ForgetPasswordErrorHandler(activity)));
    }
}
