/*
 * Error consumer for the login request, which always dismisses the progress dialog first. For an
 * HttpException it asks the view model for a chat restore id and passes both outcomes to handlers
 * that carry the original login error. Other throwables are logged and a generic error message is
 * shown.
 */
package app.ui.handlers;

import android.util.Log;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.LoginActivity;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public class LoginErrorHandler2 implements Consumer<Throwable> {
    public final LoginActivity activity;
    public final String loginId;

    public LoginErrorHandler2(LoginActivity activity, String loginId) {
        this.activity = activity;
        this.loginId = loginId;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.progressDialog.dismiss();
        // Only HttpException errors try the chat restore-id lookup; any other error is logged and
        // shown to the user.
        if (throwable instanceof HttpException) {

            CompositeDisposable disposables = activity.disposables;
            // The lookup uses the current text of the username field, not the login id stored in
            // this handler.
            Flowable restoreIdRequest = activity.viewModel.getChatRestoreId(AppUtils.getText(activity.usernameInput))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            String loginId = this.loginId;

            // LoginRestoreErrorHandler reads the activity and loginId back from this instance, so
            // both must be set before the lookup can fail.
            disposables.add(restoreIdRequest.subscribe(new LoginChatRestoreHandler(this, throwable, loginId),
                    new LoginRestoreErrorHandler(this, throwable)));

        } else {
            Log.e("LoginErrorHandler2", "Login failed", throwable);
            AppUtils.showError(activity, "Something went wrong!.Try Again ");
        }
    }

}
