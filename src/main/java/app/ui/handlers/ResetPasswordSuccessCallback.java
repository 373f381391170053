/*
 * Handles the password reset reply. In both branches it logs the decrypted message, closes the
 * loading dialog and shows an AppUtils dialog with that message. Only the branch for the fixed
 * response code also schedules LoginRedirectTask, which reaches the form fields through this
 * callback's activity field.
 */
package app.ui.handlers;

import android.os.Handler;
import android.util.Log;

import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.view.ResetPasswordActivity;
import io.reactivex.functions.Consumer;

import app.util.AppUtils;

public class ResetPasswordSuccessCallback implements Consumer<CompleteSignUpResponse> {
    public final ResetPasswordActivity activity;

    public ResetPasswordSuccessCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CompleteSignUpResponse response) {
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
            AppUtils.loadingDialog.dismiss();
            AppUtils.showLoadingDialogWithTitle(activity, 2, AppUtils.decrypt(response.getResponse_message()), "Successful");
            // The redirect runs 3000 ms later, so the success dialog shows for about three seconds
            // first. new Handler() binds to the calling thread's looper, so this must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new LoginRedirectTask(this), 3000L);
        } else {
            Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
            AppUtils.loadingDialog.dismiss();
            AppUtils.showLoadingDialogWithTitle(activity, 1, AppUtils.decrypt(response.getResponse_message()), "Error");
        }
    }
}
