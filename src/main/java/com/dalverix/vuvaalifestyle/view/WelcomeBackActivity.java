/*
 * Lets a returning user sign back in with a password or biometrics, and offers switching account
 * or resetting the password. onCreate builds dependencies, greets the user from stored encrypted
 * profile data, shows a policy dialog until it is agreed, and shows a timeout notice when launched
 * with that intent extra. It also subscribes to the data store's result code and wires the
 * buttons. login checks the password length, may first upload a stored restore id, and then sends
 * the username, password and device Android ID; failures go to a SendOtpCallback subclass that
 * treats HTTP 403 as a new device needing authorization. A successful biometric check calls login
 * with the stored decrypted password, and all subscriptions share one container that is disposed
 * on destroy.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.SetRestoreIdRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.dialog.PolicyDialog;
import app.repository.ServiceContext;
import app.ui.handlers.BiometricLoginClickListener;
import app.ui.handlers.LoginResponseHandler;
import app.ui.handlers.WelcomeBackErrorHandler2;
import app.ui.handlers.WelcomeBackErrorHandler3;
import app.ui.handlers.WelcomeBackLoadingHandler;
import app.ui.handlers.WelcomeBackOtpCallback;
import app.ui.handlers.WelcomeBackRestoreIdHandler;
import app.util.AppUtils;
import app.util.ValueCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import biometric.BiometricCallback;
import biometric.BiometricHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

import app.animation.AnimationUtils;

public class WelcomeBackActivity extends AppCompatActivity implements BiometricCallback, ValueCallback {
    public Button loginButton;
    /**
     * Toggled by the eye icon and passed to the visibility helper; onCreate starts it at false.
     */
    public boolean passwordVisible;
    /**
     * Set to this activity in onCreate and used by the login button listener for the network check
     * and the error string.
     */
    public Context context;
    public EditText passwordInput;
    /**
     * Created in onCreate; it is shown at the start of a login attempt and dismissed on the error
     * paths and in onStop.
     */
    public LoadingOverlay progressDialog;
    public BiometricHelper helper;

    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;

    /**
     * Passwords of four characters or fewer are rejected before any network call, so "abcd"
     * (length 4) shows an error and "abcde" (length 5) proceeds. The username is read from storage
     * and decrypted, and the overlay is shown before the requests; within this method only the
     * error paths dismiss it. It is called from the login button and after biometric success.
     */
    public void login(String string) {
        String decrypt = AppUtils.decrypt(AppUtils.getUsername(this));
        if(string.length() <= 4) {
            AppUtils.showError(this, "Password is Invalid");

        } else {

                progressDialog.showOverlay();

            AppUtils.hideKeyboard(this);
            Log.i("WelcomeBackActivityTAG", "login: " + AppUtils.getRestore(this) + " " + AppUtils.getRemote(this));
            // A restore id is uploaded only when one is stored and getRemote returns false. The id
            // is encrypted first, and the request carries the stored username as read, without the
            // decryption applied to the login username.
            if (!AppUtils.getRestore(this).isEmpty() && !AppUtils.getRemote(this)) {

                String restoreId = AppUtils.encrypt(AppUtils.getRestore(this));
                ServiceContext serviceContext = this.viewModel.repository;
                SetRestoreIdRequest restoreIdRequest = new SetRestoreIdRequest(restoreId, AppUtils.getUsername(serviceContext.context));
                // This request runs independently of the login below, neither waits for the other,
                // and its outcome goes to separate handlers.
                disposables.add(serviceContext.apiService.setUserChatRestore(restoreIdRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new WelcomeBackRestoreIdHandler(this), new WelcomeBackErrorHandler2(this)));
            }
            // The Android ID is sent with the credentials as a device identifier. The login result
            // goes to LoginResponseHandler with the decrypted username and the password, and
            // errors go to the anonymous SendOtpCallback built from the same pair.
            disposables.add(viewModel.login(decrypt, string, Settings.Secure.getString(getContentResolver(), "android_id")).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LoginResponseHandler(this, decrypt, string), new SendOtpCallback(decrypt, string) {
                public void accept(Throwable th) throws Exception {
                    Log.i("WelcomeBackActivityTAG", "accept: " + th.getClass());
                    // The shared error handling runs first for every failure, before the cases
                    // below add their own dialog or dismissal.
                    AppUtils.handleError(th, WelcomeBackActivity.this);
                    if (th instanceof HttpException) {
                        HttpException httpException = (HttpException) th;
                        // A 403 is treated as an unknown device: the overlay is dismissed, the
                        // password field is emptied and a dialog asks the user to authorize. The
                        // dialog's close listener is given this callback, not the activity, so it
                        // can read the username and password held in the SendOtpCallback fields.
                        if (httpException.code() == 403) {

                            progressDialog.dismiss();
                            passwordInput.setText(null);
                            FeedbackDialog otpCallback = new FeedbackDialog(WelcomeBackActivity.this);
                            otpCallback.setFeedback("Device Authorization", "You are logging in with a new device. Kindly authorize this device to proceed.", false, 3, "Authorize");
                            otpCallback.closeListener = new WelcomeBackOtpCallback(this);
                        } else {
                            // Any other HTTP status shows a generic retry message.
                            AppUtils.showError(WelcomeBackActivity.this, "Something went wrong!.Try Again ");
                            progressDialog.dismiss();
                        }

                        Log.i("TAG", "accept: " + httpException.code());
                        StringBuilder sb = new StringBuilder();
                        sb.append("accept: ");
                        sb.append(th.getCause());
                        Log.i("TAG", sb.toString());

                    } else {
                        // Failures that are not HTTP errors only dismiss the overlay and log the
                        // message.
                        progressDialog.dismiss();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("accept: ");
                        sb2.append(th.getMessage());
                        Log.i("TAG", sb2.toString());
                    }

                }

            }));
        }
    }

    /**
     * Back leaves the sign-in flow entirely: finishAffinity finishes this activity and those below
     * it in the same task instead of returning to the previous screen.
     */
    public void onBackPressed() {
        ExitHelper.exit();
        finishAffinity();
    }

    public CompositeDisposable disposables;

    public ImageView fingerprintButton;

    /**
     * The dependencies and the view model are set up first because the result-code subscription
     * and the login listener use them, and the overlay is created before any click can call login.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome_back);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_bg));

        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();

        ApiModule apiModule = new ApiModule("https://orbix.example/YOUR_API_KEY/v1/");
        FeatureComponent featureComponent = appComponent.createFeatureComponent(apiModule);

        // Get ViewModelFactory and CompositeDisposable from FeatureComponent
        disposables = featureComponent.compositeDisposable();
        repository = featureComponent.bankingViewModelFactory();

        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);

        final LoadingOverlay progressDialog = new LoadingOverlay(this);
        this.progressDialog = progressDialog;
        TextView helloMessageView = findViewById(R.id.tvMissMessage);
        TextView initialsView = findViewById(R.id.userimageTxt);

        // Resets the stored update-shown value to "false" every time this screen is created.
        AppUtils.saveUpdateShown(this,"false");
        // The policy dialog appears until the isAgree flag in the MY_PREFS_NAME preferences is
        // true; a missing flag counts as false.
        if(!getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getBoolean("isAgree", false))
        {
            new PolicyDialog(this).show();
        }
        // Decryption or lookup failures are caught and printed so an unreadable profile does not
        // stop the screen; any fields set before the failure keep their new values.
        try {
            String firstName = AppUtils.decrypt(AppUtils.getFirstName(this));
            String lastName = AppUtils.decrypt(AppUtils.getLastName(this));
            initialsView.setText(AppUtils.initials(firstName, lastName));
            TextView textView = findViewById(R.id.tvWelcomeEmail);
            helloMessageView.setText("We miss you, " + AppUtils.decrypt(AppUtils.getFirstName(this)));
            textView.setText(AppUtils.decrypt(AppUtils.getUsername(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ConstraintLayout constraintLayout = findViewById(R.id.error_lyt);
        this.passwordVisible = false;

        // The timeout notice appears only when the starting intent has extras and its type extra
        // equals "timeout"; because the comparison starts from the literal, a missing extra simply
        // fails the check.
        if (getIntent().getExtras() != null && "timeout".equals(getIntent().getStringExtra("type"))) {
            FeedbackDialog closeClickListener = new FeedbackDialog(this);
            closeClickListener.setFeedback("Application Timeout", "Orbix Timed out due to Inactivity.\n Login again to continue", false, 3, "Close");
            closeClickListener.closeListener = new FeedbackDialog.CloseClickListener() {
                public void onCloseClicked(FeedbackDialog feedbackDialog) {
                    feedbackDialog.dialog.dismiss();
                }
            };
        }
        this.context = this;
        final ImageView imageView = findViewById(R.id.togglepassword);
        // The loading and error handlers receive this activity, and the subscription lives until
        // the container is disposed.
        disposables.add(viewModel.repository.dataStore.getResultCode().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new WelcomeBackLoadingHandler(this), new WelcomeBackErrorHandler3(this)));
        Button button = findViewById(R.id.bWelcomeLogin);
        this.loginButton = button;
        this.fingerprintButton = findViewById(R.id.fingerprint);
        this.passwordInput = findViewById(R.id.etWelcomePassword);
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Login is attempted only with a network connection; otherwise the internet error
                // string is shown and nothing is sent.
                if (AppUtils.isNetworkConnected(context)) {
                    login(passwordInput.getText().toString());
                    Log.i("TAG", "onClick:-");
                    return;
                }
                AppUtils.showError(WelcomeBackActivity.this, context.getString(R.string.internet));
            }
        });

        // Each time the screen is created, the stored balance and the view model's cache are
        // cleared and then refreshed.
        AppUtils.clearBalance(this);
        viewModel.clearCache();
        viewModel.refresh();

        findViewById(R.id.switchAcc).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(WelcomeBackActivity.this, LoginActivity.class);
                startActivity(intent);
                AnimationUtils.animateActivityTransition(WelcomeBackActivity.this);
            }
        });

        findViewById(R.id.forgotPassword).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(WelcomeBackActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                AnimationUtils.animateActivityTransition(WelcomeBackActivity.this);

            }
        });

        imageView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Flips the flag, and the helper then updates the field and the icon to match it.
                passwordVisible  = !passwordVisible;
                AppUtils.togglePasswordVisibility(passwordVisible, passwordInput, imageView);
            }
        });
        // Biometric success comes back through onAuthenticationSuccessful, which calls login with
        // the stored password.
        this.fingerprintButton.setOnClickListener(new BiometricLoginClickListener(this));
    }

    /**
     * Copies the profile fields and the lists from the login data into saveLoginData in a fixed
     * order. Both getData and getProfile are dereferenced without checks, so the response must
     * carry both.
     */
    public void saveProfile(LoginResponse loginModel, BankingViewModel bankingViewModel) {
        LoginResponse.DataBean.ProfileBean profile = loginModel.getData().getProfile();
        bankingViewModel.saveLoginData(profile.getAddress(), profile.getCreated(), profile.getUsername(), profile.getEmail(), profile.getFirstname(), profile.getLastname(), profile.getMobile_phone(), profile.getGender(), profile.getState(), profile.getDob(), profile.getTotal_transactions(), profile.getSuccessful_transactions(), loginModel.getData().getStates(), loginModel.getData().getBanks(), loginModel.getData().getQuestions(), loginModel.getData().getServices(), loginModel.getData().getBank_transfer_preferences(), loginModel.getData().getSliders());

    }

    /**
     * Dismisses the overlay whenever the screen stops, for example when another activity opens, so
     * it is not left showing on return.
     */
    public void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Unlike clear, dispose leaves the container refusing any new subscriptions, which fits
        // here since the activity is ending.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /** The log-in error handler; a new device is authorised with these credentials. */
    public abstract class SendOtpCallback implements Consumer<Throwable> {
        /**
         * Captures the enclosing activity so subclasses can reach it even where this refers to the
         * callback itself.
         */
        public final WelcomeBackActivity activity = WelcomeBackActivity.this;
        public final String username;
        public final String password;

        public SendOtpCallback(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    @Override
    public void onValue(String value) {
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Logs in with the decrypted stored password, which goes through the same length check and
        // requests as a typed one.
        login(AppUtils.getDecryptedPassword(this));
    }
}
