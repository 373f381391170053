/*
 * Handles a login response. On a matching code it saves the BVN status values from the profile,
 * then picks a login path by comparing the stored username with the typed one. The paths are a
 * first login, a different user with preferences flushed first, a returning user without the cache
 * flag, or a cached returning user. Any other code shows the response message and dismisses the
 * progress dialog.
 */
package app.ui.handlers;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.LoginActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginResponseHandler2 implements Consumer<LoginResponse> {
    public final LoginActivity activity;
    public final String loginId;

    public LoginResponseHandler2(LoginActivity activity, String loginId) {
        this.activity = activity;
        this.loginId = loginId;
    }

    @Override
    public void accept(LoginResponse loginResponse) {
        if (loginResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Log.d("LoginActivityTAG", "accept: " + AppUtils.decrypt(loginResponse.getData().getProfile().getBvn_configuration_msg()));
            AppUtils.saveBvnStatus(activity.context, loginResponse.getData().getProfile().getBvn_configuration_status());
            AppUtils.saveConfigureBvnStatus(activity, loginResponse.getData().getProfile().getConfigure_bank_bvn());
            AppUtils.saveBvnStatusMessage(activity, loginResponse.getData().getProfile().getBvn_configuration_msg());

            // No stored username means a first login, which proceeds and then sets the cache flag
            // to true for later logins.
            if (AppUtils.getUsername(activity).isEmpty()) {
                activity.proceedLogin(loginResponse, activity.usernameInput, loginId);
                AppUtils.saveCacheFlag(activity.context, true);
            } else {
                if (AppUtils.getUsername(activity.context).isEmpty() || !AppUtils.decrypt(AppUtils.getUsername(activity.context)).equals(AppUtils.getText(activity.usernameInput))) {
                    // Inside the outer branch this returns only when the stored username is empty,
                    // and that return also skips savePassword. Example: stored user A and typed
                    // user B continue to the flush below.
                    if (AppUtils.getUsername(activity.context).isEmpty() || AppUtils.decrypt(AppUtils.getUsername(activity.context)).equals(AppUtils.getText(activity.usernameInput))) {
                        return;
                    }
                    // Preferences are flushed before the new user's login proceeds, so the
                    // previous user's saved values are dropped first.
                    AppUtils.flushPreferences(activity.context);
                    activity.proceedLogin(loginResponse, activity.usernameInput, loginId);
                } else {
                    Boolean shouldCacheData = activity.context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getBoolean("cache", false);
                    if (!shouldCacheData) {
                        activity.proceedLogin(loginResponse, activity.usernameInput, loginId);
                        // Without the cache flag, the last-used value and wallet balance are
                        // saved, and the method returns before savePassword runs.
                        AppUtils.saveLastSeenAndBalance(activity, loginResponse.getData().getProfile().getLast_used(), loginResponse.getData().getWallet_balance());
                        return;
                    }
                    EditText usernameInputView = activity.usernameInput;
                    String userId = usernameInputView.getText().toString();
                    // A non-empty saved restore id or a true remote flag goes straight to
                    // handleCachedLogin. Otherwise the restore id is fetched for the typed user
                    // id, and both result handlers receive the login response.
                    if (!AppUtils.getRestore(activity).isEmpty() || AppUtils.getRemote(activity)) {
                        activity.handleCachedLogin(loginResponse);
                    } else {
                        CompositeDisposable disposables = activity.disposables;
                        disposables.add(activity.viewModel.getChatRestoreId(userId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                .subscribe(new LoginUserExistHandler(activity, loginResponse), new LoginRestoreIdHandler(activity, loginResponse)));
                    }
                }
            }
            // Only first logins, different users and cached same-user logins reach this line.
            AppUtils.savePassword(activity.context, loginId);
        } else {
            AppUtils.showSuccessMessage(activity, loginResponse.getResponse_message());
            activity.progressDialog.dismiss();
        }
    }
}
