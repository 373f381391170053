/*
 * Handles a successful or failed login from the welcome-back screen. On success it stores the
 * credentials and profile flags. It then chooses between change-password, complete-profile, BVN
 * verification and the dashboard, first checking the cached-session flag in MY_PREFS_NAME. A
 * cached session keeps the stored session; otherwise a new one is saved from the response and the
 * password field. Last-seen and wallet balance are saved after every successful branch.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;

import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.ChangePasswordActivity;
import com.dalverix.vuvaalifestyle.view.CompleteProfileActivity;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * Routes the user after login. It saves the accepted password and the BVN and PIN flags, then
 * picks the next screen depending on whether a cached session exists.
 */
public final class LoginResponseHandler implements Consumer<LoginResponse> {
    /**
     * All three fields are captured when the handler is built, before the request completes.
     */
    public final WelcomeBackActivity activity;
    public final String username;
    /**
     * This value is saved as the password, not as the session token; the session token comes from
     * the response.
     */
    public final String token;

    @Override
    public final void accept(LoginResponse obj) {
        WelcomeBackActivity welcomeBackActivity = this.activity;
        String username = this.username;
        String token = this.token;
        LoginResponse loginResponse = (LoginResponse) obj;
        Objects.requireNonNull(welcomeBackActivity);
        Intent intent;
        // The code is compared in its encrypted form. Any other code shows the message and runs
        // dismiss() on the progress dialog.
        if (loginResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            // The typed password is stored only once the server has accepted it; fingerprint
            // log-in sends the stored one.
            AppUtils.savePassword(welcomeBackActivity, token);
            // The BVN status and message are decrypted only for this log line; the lines below
            // store them still encrypted.
            Log.d("WelcomeBackActivityTAG", AppHelper.newBuilder("accept: ").append(AppUtils.decrypt(loginResponse.getData().getProfile().getBvn_configuration_status())).append("\n ").append(AppUtils.decrypt(loginResponse.getData().getProfile().getBvn_configuration_msg())).toString());
            AppUtils.saveBvnStatus(welcomeBackActivity, loginResponse.getData().getProfile().getBvn_configuration_status());
            AppUtils.saveConfigureBvnStatus(welcomeBackActivity, loginResponse.getData().getProfile().getConfigure_bank_bvn());
            AppUtils.saveBvnStatusMessage(welcomeBackActivity, loginResponse.getData().getProfile().getBvn_configuration_msg());
            Log.i("TAG", "accept: DONE");
            // The saved flags keep the server's encrypted strings, so any reader must decrypt
            // them.
            AppUtils.saveIsPinSet(welcomeBackActivity, loginResponse.getData().getProfile().getConfigure_trans_pin());
            // Mode 0 is Context.MODE_PRIVATE. A missing "cache" key counts as false, which takes
            // the fresh-session branch below.
            if (Boolean.valueOf(welcomeBackActivity.getSharedPreferences("MY_PREFS_NAME", 0).getBoolean("cache", false)).booleanValue()) {
                // A password change on logon takes priority over the profile state.
                if (AppUtils.decrypt(loginResponse.getData().getProfile().getPasschg_logon()).equals("1")) {
                    intent = new Intent(welcomeBackActivity, ChangePasswordActivity.class);
                    welcomeBackActivity.startActivity(intent);
                    welcomeBackActivity.finish();
                } else if (AppHelper.isRegCompleted(loginResponse, "0")) {
                    intent = new Intent(welcomeBackActivity, CompleteProfileActivity.class);
                    intent.putExtra("username", username);
                    intent.putExtra("token", AppUtils.getUserToken(welcomeBackActivity));
                    welcomeBackActivity.startActivity(intent);
                    welcomeBackActivity.finish();
                } else if (AppHelper.isRegCompleted(loginResponse, "1")) {
                    AppUtils.saveProfile(welcomeBackActivity, "Complete");
                    // When configure_bank_bvn decrypts to "0", BVN verification opens. This screen
                    // is not finished, so back returns to it. It is also the only success path
                    // that dismisses the progress dialog.
                    if (AppUtils.decrypt(loginResponse.getData().getProfile().getConfigure_bank_bvn()).equals("0")) {
                        welcomeBackActivity.progressDialog.dismiss();
                        intent = new Intent(welcomeBackActivity, VerifyBVNActivity.class);
                        intent.putExtra("username", AppUtils.getUsername(welcomeBackActivity));
                        intent.putExtra("password", AppUtils.getPassword(welcomeBackActivity));
                        welcomeBackActivity.startActivity(intent);
                    } else {
                        intent = new Intent(welcomeBackActivity, DashboardDefaultActivity.class);
                        welcomeBackActivity.startActivity(intent);
                        welcomeBackActivity.finish();
                    }
                }
            } else {
                // A new session is saved from the response token. The password is read from the
                // input field as typed, alongside the profile fields, and it must happen before
                // the redirects below read the stored token.
                AppUtils.saveUserSession(welcomeBackActivity.context, loginResponse.getData().getToken(), AppUtils.getText(welcomeBackActivity.passwordInput), username, loginResponse.getData().getProfile().getFirstname(), loginResponse.getData().getProfile().getEmail(), loginResponse.getData().getProfile().getLastname(), loginResponse.getData().getProfile().getLast_used(), loginResponse.getData().getProfile().getConfigure_trans_pin());
                AppUtils.saveUsernameForget(welcomeBackActivity.context, username);
                if (AppUtils.decrypt(loginResponse.getData().getProfile().getPasschg_logon()).equals("1")) {
                    intent = new Intent(welcomeBackActivity.context, ChangePasswordActivity.class);
                    welcomeBackActivity.startActivity(intent);
                    welcomeBackActivity.finish();
                } else if (AppHelper.isRegCompleted(loginResponse, "0")) {
                    // The complete-profile path stores the profile through the view model before
                    // leaving.
                    welcomeBackActivity.saveProfile(loginResponse, welcomeBackActivity.viewModel);
                    intent = new Intent(welcomeBackActivity.context, CompleteProfileActivity.class);
                    intent.putExtra("username", username);
                    intent.putExtra("token", AppUtils.getUserToken(welcomeBackActivity.context));
                    welcomeBackActivity.startActivity(intent);
                    // The password is saved again after startActivity; this ordering does not
                    // affect the intent already built.
                    AppUtils.savePassword(welcomeBackActivity.context, token);
                    welcomeBackActivity.finish();
                } else if (AppHelper.isRegCompleted(loginResponse, "1")) {
                    welcomeBackActivity.saveProfile(loginResponse, welcomeBackActivity.viewModel);
                    AppUtils.saveProfile(welcomeBackActivity.context, "Complete");
                    AppUtils.savePassword(welcomeBackActivity.context, token);
                    // This mirrors the cached branch, except that the username extra comes from
                    // the stored "email" preference, which defaults to an empty string.
                    if (AppUtils.decrypt(loginResponse.getData().getProfile().getConfigure_bank_bvn()).equals("0")) {
                        welcomeBackActivity.progressDialog.dismiss();
                        intent = new Intent(welcomeBackActivity, VerifyBVNActivity.class);
                        intent.putExtra("username", welcomeBackActivity.getSharedPreferences("MY_PREFS_NAME", 0).getString("email", ""));
                        intent.putExtra("password", AppUtils.getPassword(welcomeBackActivity));
                        welcomeBackActivity.startActivity(intent);
                    } else {
                        intent = new Intent(welcomeBackActivity.context, DashboardDefaultActivity.class);
                        welcomeBackActivity.startActivity(intent);
                        welcomeBackActivity.finish();
                    }
                }
            }
            // This runs for every successful response, including the case where no branch
            // navigated.
            AppUtils.saveLastSeenAndBalance(welcomeBackActivity, loginResponse.getData().getProfile().getLast_used(), loginResponse.getData().getWallet_balance());
            return;
        }
        AppUtils.showSuccessMessage(welcomeBackActivity, loginResponse.getResponse_message());
        welcomeBackActivity.progressDialog.dismiss();
    }

    public LoginResponseHandler(WelcomeBackActivity welcomeBackActivity, String username, String token) {
        this.activity = welcomeBackActivity;
        this.username = username;
        this.token = token;
    }
}
