/*
 * Signs a user in. The button handler checks the typed credentials, then the view model's login
 * request runs on an IO thread, and its reply reaches LoginResponseHandler2 or LoginErrorHandler2
 * on the main thread. Those handlers call back into proceedLogin, the cached-login methods or
 * onRestoreFailed. Every success path ends in route, which dismisses the overlay and picks the
 * next screen from the profile's flags. A 403 failure offers device authorisation, which starts a
 * second request with its own handler pair. All subscriptions share one CompositeDisposable, which
 * onDestroy clears.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.ui.handlers.LoginDeviceSwitchHandler;
import app.ui.handlers.LoginErrorHandler;
import app.ui.handlers.LoginErrorHandler2;
import app.ui.handlers.LoginResponseHandler2;
import app.util.AppUtils;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * Log-in with username and password. The reply goes to LoginResponseHandler2 and errors to
 * LoginErrorHandler2; both call back into the members below, which store the session and route the
 * user as the welcome-back screen does.
 */
public class LoginActivity extends AppCompatActivity {
    public Context context;
    public EditText usernameInput;
    public EditText passwordInput;
    /**
     * Shown while a request runs. route and onRestoreFailed dismiss it, so each reply path leaves
     * the screen usable again.
     */
    public LoadingOverlay progressDialog;
    /**
     * Holds both the login request and the device-authorisation request. Clearing it in onDestroy
     * drops their subscriptions, so no handler calls back into a destroyed screen.
     */
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        // A fresh component is built per screen on this activity's context. The disposables and
        // the view model factory both come from it, so they must be in place before the button can
        // start a request.
        FeatureComponent featureComponent = DaggerAppComponent.builder().contextModule(new ContextModule(this)).build()
                .createFeatureComponent(new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/"));
        disposables = featureComponent.compositeDisposable();
        viewModel = ViewModelProviders.of(this, featureComponent.bankingViewModelFactory()).get(BankingViewModel.class);
        progressDialog = new LoadingOverlay(this);
        usernameInput = findViewById(R.id.username_edit);
        passwordInput = findViewById(R.id.password_edit);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the username is trimmed. The password is passed exactly as typed, so
                // leading or trailing spaces count toward its length.
                login(AppUtils.getText(usernameInput).trim(), AppUtils.getText(passwordInput));
            }
        });
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void login(String username, String password) {
        // The checks run in order, and connectivity comes first, so an offline user sees the
        // internet message even with empty fields. A password needs at least five characters:
        // "abcd" (4) is refused, "abcde" passes.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showError(this, getString(R.string.internet));
        } else if (username.isEmpty()) {
            AppUtils.showError(this, "Username is Invalid");
        } else if (password.length() <= 4) {
            AppUtils.showError(this, "Password is Invalid");
        } else {
            AppUtils.hideKeyboard(this);
            progressDialog.showOverlay();
            // subscribeOn puts the request on an IO thread, and observeOn delivers the result on
            // the main thread, where the handlers can touch views. The password goes to both
            // handlers because they pass it back into this screen's methods.
            disposables.add(viewModel.login(username, password, AppUtils.getAndroidId(this))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new LoginResponseHandler2(this, password), new LoginErrorHandler2(this, password)));
        }
    }

    /** First log-in of this user on the device: stores the session and the login data, then routes. */
    public void proceedLogin(LoginResponse response, EditText usernameView, String password) {
        LoginResponse.DataBean.ProfileBean profile = response.getData().getProfile();
        // The username is read again from the input view, not from the reply, and is trimmed as in
        // the click handler. That trimmed value is what gets stored.
        String username = AppUtils.getText(usernameView).trim();
        AppUtils.saveUserSession(this, response.getData().getToken(), password, username, profile.getFirstname(), profile.getEmail(),
                profile.getLastname(), profile.getLast_used(), profile.getConfigure_trans_pin());
        AppUtils.saveUsernameForget(this, username);
        viewModel.saveLoginData(profile.getAddress(), profile.getCreated(), profile.getUsername(), profile.getEmail(), profile.getFirstname(),
                profile.getLastname(), profile.getMobile_phone(), profile.getGender(), profile.getState(), profile.getDob(),
                profile.getTotal_transactions(), profile.getSuccessful_transactions(), response.getData().getStates(),
                response.getData().getBanks(), response.getData().getQuestions(), response.getData().getServices(),
                response.getData().getBank_transfer_preferences(), response.getData().getSliders());
        route(response, username);
    }

    /** The same user with a stored session: routes without storing the login data again. */
    public void handleCachedLogin(LoginResponse response) {
        // The stored username is decrypted and used for routing, so this path needs a session
        // saved by an earlier log-in.
        route(response, AppUtils.decrypt(AppUtils.getUsername(this)));
    }

    public void completeLogin(LoginResponse response) {
        handleCachedLogin(response);
    }

    public void continueLogin(LoginResponse response) {
        handleCachedLogin(response);
    }

    public void handleLoginResponse(LoginResponse response, String password) {
        handleCachedLogin(response);
    }

    public void handleRestoreError(Throwable error, String password) {
        onRestoreFailed(error, password);
    }

    /** A refused log-in: a 403 means a new device, which is authorised with an OTP. */
    public void onRestoreFailed(Throwable error, String password) {
        // The overlay is dismissed first so both branches end without it. The authorisation branch
        // shows it again only after the user confirms.
        progressDialog.dismiss();
        // Anything that is not an HTTP error with code 403, such as a network failure or a 500,
        // gets the generic message and stops here.
        if (!(error instanceof HttpException) || ((HttpException) error).code() != 403) {
            AppUtils.showError(this, "Something went wrong!.Try Again ");
            return;
        }
        // Read once and held in a final local, so the listener sends the username as it was when
        // the log-in failed, even if the field changes afterwards.
        final String username = AppUtils.getText(usernameInput).trim();
        FeedbackDialog dialog = new FeedbackDialog(this);
        dialog.setFeedback("Device Authorization", "You are logging in with a new device. Kindly authorize this device to proceed.", false, 3, "Authorize");
        // The close listener is what starts authorisation: it closes the dialog and then requests
        // the OTP for this username, password and device.
        dialog.closeListener = new FeedbackDialog.CloseClickListener() {
            @Override
            public void onCloseClicked(FeedbackDialog feedbackDialog) {
                feedbackDialog.dialog.dismiss();
                progressDialog.showWithMessage("Sending OTP");
                // The device id is read when the user confirms, and the same value goes to both
                // the request and LoginDeviceSwitchHandler.
                String deviceId = AppUtils.getAndroidId(LoginActivity.this);
                disposables.add(viewModel.beginDeviceSwitch(username, password, deviceId)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new LoginDeviceSwitchHandler(LoginActivity.this, username, password, deviceId), new LoginErrorHandler(LoginActivity.this)));
            }
        };
    }

    private void route(LoginResponse response, String username) {
        LoginResponse.DataBean.ProfileBean profile = response.getData().getProfile();
        progressDialog.dismiss();
        // The order matters. A pending password change wins over everything else, then an
        // incomplete registration ("0"), then a complete one ("1"). If neither registration check
        // matches, no screen is started, but the last-seen data below is still saved.
        if (AppUtils.decrypt(profile.getPasschg_logon()).equals("1")) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
            finish();
        } else if (AppHelper.isRegCompleted(response, "0")) {
            Intent intent = new Intent(this, CompleteProfileActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("token", AppUtils.getUserToken(this));
            startActivity(intent);
            finish();
        } else if (AppHelper.isRegCompleted(response, "1")) {
            AppUtils.saveProfile(this, "Complete");
            // When the BVN flag is "0", VerifyBVNActivity is started without finish(), so this
            // screen stays in the back stack beneath it. Every other branch finishes this screen.
            if (AppUtils.decrypt(profile.getConfigure_bank_bvn()).equals("0")) {
                Intent intent = new Intent(this, VerifyBVNActivity.class);
                intent.putExtra("username", AppUtils.getUsername(this));
                intent.putExtra("password", AppUtils.getPassword(this));
                startActivity(intent);
            } else {
                startActivity(new Intent(this, DashboardDefaultActivity.class));
                finish();
            }
        }
        // This runs after every branch. finish() only schedules the close, so the last-used time
        // and wallet balance are saved on each routed log-in.
        AppUtils.saveLastSeenAndBalance(this, profile.getLast_used(), response.getData().getWallet_balance());
    }
}
