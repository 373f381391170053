/*
 * Confirms a device switch with a one-time code. It reads key, username, password and id from the
 * intent. The code can be typed in or taken from an SMS through the consent API, then sent with
 * the encrypted credentials in a confirm request. One fixed response code counts as success and
 * shows a dialog whose close listener carries on the log-in. Other codes show the server's
 * message, and request failures show a generic error. The resend text starts the device switch
 * again, and all subscriptions are disposed in onDestroy.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.ConfirmDeviceSwitchREQUEST;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.ui.handlers.OtpBackClickListener;
import app.ui.handlers.OtpErrorHandler;
import app.ui.handlers.OtpLoginSuccessCallback;
import app.ui.handlers.OtpTokenSentHandler;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.payment.listeners.SmsRetrieverReceiver;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.util2.AppHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OtpActivity extends AppCompatActivity {

    public String username;
    public String userId;
    public String password;
    public BankingViewModelFactory appRepository;
    public EditText otpEditText;
    public TextView resendTokenText;
    public TextView leftTokenText;
    public BankingViewModel authViewModel;
    public CompositeDisposable disposables;
    public LoadingOverlay loadingDialog;
    /**
     * The key extra; it is passed to the confirm request as sigId without encryption.
     */
    public String key;

    public int attempts = 0;
    /**
     * Registered in onCreate; SMS results reach this screen through onActivityResult.
     */
    public SmsRetrieverReceiver smsRetriever;


    /**
     * Clears the cache flag, shows the overlay, then sends username, password, userId and the code
     * encrypted with AppUtils.encrypt, while sigId goes as is. The reply is handled on the main
     * thread by the anonymous OtpLoginCallback.
     */
    public void confirmDeviceSwitch(String username, String password, String userId, String sigId, String otp) {

        AppUtils.saveCacheFlag(OtpActivity.this, false);

        loadingDialog.showWithMessage("Verifying OTP");
        ServiceContext serviceContext = authViewModel.repository;
        ConfirmDeviceSwitchREQUEST request = new ConfirmDeviceSwitchREQUEST(AppUtils.encrypt(username), AppUtils.encrypt(password),
                AppUtils.encrypt(userId), sigId, AppUtils.encrypt(otp));
        disposables.add(serviceContext.apiService.confirmDeviceSwitch(request).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new OtpLoginCallback(username, password) {
                    @Override
                    public void accept(LoginResponse loginResponse) {

                        // Success means this one response code; any other code goes to the else
                        // branch, which shows the server's message.
                        if(loginResponse.getResponse_code().equals("u5Czt7wY7Vw=")){

                            loadingDialog.dismiss();

                            FeedbackDialog successDialog = new FeedbackDialog(OtpActivity.this);
                            successDialog.setFeedback("Device Authorized", "Your Device has been Successfully Authorized.", false, 1, "Proceed");
                            // The close listener receives this callback, which holds the username
                            // and password, and the response, so that "Proceed" can finish the
                            // log-in with them.
                            successDialog.closeListener = new OtpLoginSuccessCallback(this, loginResponse);

                        }
                        else{

                            loadingDialog.dismiss();
                            FeedbackDialog errorDialog = new FeedbackDialog(OtpActivity.this);
                            // Error dialog with an empty title and the server's own message as its
                            // text.
                            errorDialog.setFeedback("", loginResponse.getResponse_message(), true, 2, "");
                        }
                    }
                }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                // A failed request, as opposed to a non-success code, dismisses the overlay and
                // shows the generic error.
                loadingDialog.dismiss();
                AppUtils.showGenericError(OtpActivity.this);

            }
        }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a credential hint and 2 the SMS consent result; resultCode -1 is
        // RESULT_OK.
        switch (requestCode) {
            case 1: {
                if (resultCode == -1) {
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    String accountHint = credential.getId();
                }

                break;
            }
            case 2: {
                if (resultCode == RESULT_OK) {
                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    Log.d("A", "message received");
                    // The code follows ": " and ends at the next space or the end of the message.
                    // For example, "Your code is: 123456 valid" gives "123456".
                    String body1[] = message.split(": ");
                    // A message without ": " leaves the code empty. The length check below then
                    // skips it, so "Code 1234" submits nothing.
                    String body2 = body1.length > 1 ? body1[1] : "";
                    int pos = body2.indexOf(" ");
                    String code = pos < 0 ? body2 : body2.substring(0, pos);
                    // Only codes of four or more characters are filled in and sent at once, with
                    // key as sigId; "123" is logged but not sent.
                    if (code.length() > 3) {
                        otpEditText.setText(code.trim());
                        confirmDeviceSwitch(username, password, userId, key, code.trim());
                    }
                    AppHelper.logInfo("onActivityResult: ", code, "TAG");
                } else if (resultCode == RESULT_CANCELED) {
                    //HINT CANCELLED || USER DECLINED TO GRANT PERMISSION
                    SmsRetriever.getClient(this).startSmsUserConsent(null);
                    // The else branch asks again for SMS consent with no sender filter before
                    // logging.
                    Log.d("A", "cancelled");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        AppUtils.applySplashStyle(this);

        // The same component set-up as the other screens: a new component per creation with this
        // activity as context, then the feature component's providers.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();

        ApiModule apiModule = new ApiModule("https://service.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        disposables = featureComponent.compositeDisposableProvider.get();
        appRepository = featureComponent.bankingViewModelFactoryProvider.get();
        authViewModel = ViewModelProviders
                .of(this, appRepository)
                .get(BankingViewModel.class);
        findViewById(R.id.toolbar).setOnClickListener(new OtpBackClickListener(this));
        loadingDialog = new LoadingOverlay(this);

        // Extras are read only under this package name, and getExtras() must be non-null there.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")){
            key = getIntent().getExtras().getString("key");
            username = getIntent().getExtras().getString("username");
            password = getIntent().getExtras().getString("password");
            userId = getIntent().getExtras().getString("id");
        }
        otpEditText = findViewById(R.id.otp_edit);
        leftTokenText = findViewById(R.id.lefttoken);
        resendTokenText = findViewById(R.id.resendtoken);


        resendTokenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The credentials are copied at click time and sent to beginDeviceSwitch as they
                // are.
                final String cachedUsername = username;
                final String cachedPassword = password;
                final String userId = OtpActivity.this.userId;

                loadingDialog.showWithMessage("Sending OTP");
                // Each tap on the resend text starts a new device switch; the handlers receive
                // this activity. There is no limit on resends here.
                disposables.add(authViewModel.beginDeviceSwitch(cachedUsername, cachedPassword, userId).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new OtpTokenSentHandler(OtpActivity.this), new OtpErrorHandler(OtpActivity.this)));
            }
        });

        findViewById(R.id.otpbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: an empty field shows "kindly enter OTP", a code that
                // isShorterThan 3 shows "Invalid OTP", and anything else is submitted.
                if (AppUtils.getText(otpEditText).isEmpty()) {
                    FeedbackDialog messageDialog = new FeedbackDialog(OtpActivity.this);
                    messageDialog.setFeedback("Error", "kindly enter OTP", false, 2, "");
                }
                else if (AppUtils.isShorterThan(otpEditText, 3)){
                    FeedbackDialog messageDialog = new FeedbackDialog(OtpActivity.this);
                    messageDialog.setFeedback("Error", "Invalid OTP", false, 2, "");
                } else {
                    confirmDeviceSwitch(username, password, userId, key, AppUtils.getText(otpEditText));
                }
            }
        });


        // The receiver's callback is a static field, so the screen created last receives the SMS
        // callbacks. It is set before registering.
        SmsRetrieverReceiver.callback = new OtpSmsCallback() {
        };

        smsRetriever = new SmsRetrieverReceiver();
        smsRetriever.register(this);

    }

    @Override
    protected void onDestroy() {
        // dispose(), unlike clear(), also makes the container refuse any later additions.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Copies the profile fields, together with states, banks, questions, services, transfer
     * preferences and sliders from the response data, into saveLoginData. The data and its profile
     * must both be non-null.
     */
    public void saveProfile(LoginResponse response, BankingViewModel authViewModel) {

        LoginResponse.DataBean data = response.getData();
        LoginResponse.DataBean.ProfileBean profile = data.getProfile();

        // save login responses
        authViewModel.saveLoginData(profile.getAddress(), profile.getCreated(), profile.getUsername(), profile.getEmail(), profile.getFirstname(), profile.getLastname(), profile.getMobile_phone(), profile.getGender(),
                profile.getState(), profile.getDob(), profile.getTotal_transactions(), profile.getSuccessful_transactions(), response.getData().getStates(), response.getData().getBanks(),
                response.getData().getQuestions(), response.getData().getServices(), response.getData().getBank_transfer_preferences(), response.getData().getSliders());
    }

    /** The confirm reply handler; a successful log-in is completed with these credentials. */
    public abstract class OtpLoginCallback implements Consumer<LoginResponse> {
        /**
         * The enclosing screen, exposed so code receiving this callback can reach the activity.
         */
        public final OtpActivity activity = OtpActivity.this;
        public final String username;
        public final String password;

        public OtpLoginCallback(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** Lets the SMS receiver fill in the code on this screen. */
    public class OtpSmsCallback implements SmsRetrieverReceiver.SmsCallback {
        /**
         * The enclosing screen, so the SMS receiver's callback can reach its views.
         */
        public final OtpActivity activity = OtpActivity.this;
    }

}
