/*
 * Verifies the phone number during sign-up. It reads sign-up details, a verification key and an
 * encrypted token length from the extras, and limits the pin entry to the decrypted digit count.
 * verifyPhone sends the encrypted details and the entered code; a code read from an SMS through
 * the consent API is filled in and sent automatically. resendOTP re-runs registration up to three
 * times per screen instance, and a dialog lets the user enter a new phone number. Subscriptions
 * are cleared in onDestroy.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyPhoneRequest;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.ui.handlers.DismissOnlyListener;
import app.ui.handlers.OtpBackClickListener2;
import app.ui.handlers.OtpDialogDismissListener;
import app.ui.handlers.OtpLengthClickListener;
import app.ui.handlers.OtpResendListener;
import app.ui.handlers.OtpSentHandler;
import app.ui.handlers.OtpVerifyClickListener;
import app.ui.handlers.OtpVerifyResponseCallback;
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

public class OtpVerifyActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public TextView phoneText, changePhoneText, smsCountText;
    public PinEntryEditText pinEntry;
    public Button verifyButton;
    public BankingViewModelFactory appRepository;
    public SmsRetrieverReceiver smsRetriever;
    public BankingViewModel authViewModel;
    public CompositeDisposable disposables;
    public LoadingOverlay loadingDialog;

    /**
     * Starts at 3 and drops before each resend request, whether or not that request succeeds.
     */
    public int remainingResends = 3;


    public String email;
    public  String password;
    public  String firstName;
    public  String lastName;
    public  String phoneNumber;
    /**
     * Sent to the server unencrypted, unlike the other sign-up fields.
     */
    public  String verificationKey;
    public  String referralCode;
    /**
     * Encrypted digit count; onCreate decrypts it to set the pin entry's maximum length.
     */
    public String tokenDigits;

    public ImageView backButton;

    /**
     * Reads the code from pinEntry at call time and encrypts every field except verificationKey.
     * OtpVerifyResponseCallback handles the reply on the main thread.
     */
    public void verifyPhone() {

        loadingDialog.showWithMessage("Verifying OTP");
        String otpValue = pinEntry.getText().toString();
        Log.d("OTPTAG", "verifyPhone");
        ServiceContext serviceContext = authViewModel.repository;
        VerifyPhoneRequest request = new VerifyPhoneRequest(AppUtils.encrypt(email), AppUtils.encrypt(password),
                AppUtils.encrypt(firstName), AppUtils.encrypt(lastName), AppUtils.encrypt(phoneNumber),
                AppUtils.encrypt(referralCode), AppUtils.encrypt(otpValue), verificationKey);
        disposables.add(
                serviceContext.apiService.verifyAccountPhoneSignup(request).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new OtpVerifyResponseCallback(this), new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {

                                // A failed request dismisses the overlay and shows the generic
                                // error.
                                loadingDialog.dismiss();
                                AppUtils.showGenericError(OtpVerifyActivity.this);

                            }
                        }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode -1 is RESULT_OK, as in case 2.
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
                    // The message must contain ": " followed by the code, which ends at the next
                    // space or at the end. For example, "Your code is: 4821 valid" gives "4821".
                    String body1[] = message.split(": ");
                    // A message without ": " ends processing here, before anything is logged.
                    if (body1.length < 2) {
                        break;
                    }
                    String body2 = body1[1];
                    int pos = body2.indexOf(" ");
                    // "Use: 12345" has no space after the colon, so the whole "12345" becomes the
                    // code.
                    String code = pos >= 0 ? body2.substring(0, pos) : body2;
                    if (code.length() > 3) {
                        // The text is set first because verifyPhone reads the code back from
                        // pinEntry.
                        pinEntry.setText(code.trim());
                        verifyPhone();
                    }
                    AppHelper.logInfo("onActivityResult: ", code, "TAG");
                } else if (resultCode == RESULT_CANCELED) {
                    //HINT CANCELLED || USER DECLINED TO GRANT PERMISSION
                    SmsRetriever.getClient(this).startSmsUserConsent(null);
                    // The else branch requests SMS consent again before logging.
                    Log.d("A", "cancelled");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();

        ApiModule apiModule = new ApiModule("https://service.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        disposables = featureComponent.compositeDisposableProvider.get();
        appRepository = featureComponent.bankingViewModelFactoryProvider.get();


        AppUtils.applySplashStyle(this);

        authViewModel = ViewModelProviders
                .of(this, appRepository)
                .get(BankingViewModel.class);

        phoneText = findViewById(R.id.tvPhoneNumber);
        changePhoneText = findViewById(R.id.tvChangePhone);
        pinEntry = findViewById(R.id.peOtp);
        verifyButton = findViewById(R.id.bVerifyOtp);
        smsCountText = findViewById(R.id.tvSMSCount);

        backButton = findViewById(R.id.ivBackButton);
        backButton.setOnClickListener(new OtpBackClickListener2(this));

        loadingDialog = new LoadingOverlay(this);

        smsRetriever = new SmsRetrieverReceiver();
        smsRetriever.register(this);


        if (getPackageName().equals("com.dalverix.vuvaalifestyle")){
            Bundle bundle = getIntent().getExtras();
            // With no extras every field stays null and the pin length is left as it is.
            if(bundle != null){
                email = bundle.getString("email");
                password = bundle.getString("password");
                firstName = bundle.getString("first_name");
                lastName = bundle.getString("last_name");
                phoneNumber = bundle.getString("phone_number");
                verificationKey = bundle.getString("verification_key");
                referralCode = bundle.getString("referral_code");
                tokenDigits = bundle.getString("token_digits");


                phoneText.setText(phoneNumber);
                // Decrypts the token length and parses it as an int, for example "6" gives a
                // maximum length of 6; a non-numeric result throws NumberFormatException.
                int tokenDigitsInEncryptedForm = Integer.parseInt(AppUtils.decrypt(tokenDigits));
                pinEntry.setMaxLength(tokenDigitsInEncryptedForm);
            }
        }



        // Verify goes through OtpLengthClickListener, and the change-phone text through
        // OtpResendListener; both receive this activity.
        verifyButton.setOnClickListener(new OtpLengthClickListener(this));
        changePhoneText.setOnClickListener(new OtpResendListener(this));

    }

    @Override
    protected void onDestroy() {
        // clear() disposes the active requests and keeps the container usable.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The target view is not used. The resend button's listener receives the new-number field, the
     * dialog and the error text, and cancel only dismisses the dialog.
     */
    public void popChangePhoneDialog(View target) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent because the dialog provides the container.
        View dialogView = inflater.inflate(R.layout.change_phone_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(OtpVerifyActivity.this).create();

        // The custom view is set on the dialog before show, so the dialog uses
        // change_phone_layout as its content.
        dialog.setView(dialogView);

        EditText newPhoneEditText = dialogView.findViewById(R.id.etNewPhone);
        Button resendButton = dialogView.findViewById(R.id.bResendOTP);
        TextView phoneErrorText = dialogView.findViewById(R.id.tvPhoneError);
        resendButton.setOnClickListener(new OtpVerifyClickListener(this, newPhoneEditText, dialog, phoneErrorText));

        dialogView.findViewById(R.id.bCancel).setOnClickListener(new OtpDialogDismissListener(dialog));
        dialog.show();
    }

    public void resendOTP(View target) {

        // From 3 the counter goes 3→2→1→0 over three resends; the fourth tap shows "Maximum OTP
        // Reached".
        if (remainingResends > 0) {

            remainingResends = remainingResends- 1;
            loadingDialog.showWithMessage("Sending OTP");
            // Registration is called again with the stored details and may return a new code.
            // OtpSentHandler receives the result.
            disposables.add(authViewModel.register(email, password, firstName, lastName, phoneNumber, referralCode).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new OtpSentHandler(this), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                            loadingDialog.dismiss();
                            AppUtils.showGenericError(OtpVerifyActivity.this);

                        }
                    }));
        } else {
            FeedbackDialog messageDialog = new FeedbackDialog(OtpVerifyActivity.this);
            messageDialog.setFeedback("Error", "Maximum OTP Reached", false, 2, "Done");
            // The dialog's close action only dismisses it.
            messageDialog.closeListener = DismissOnlyListener.INSTANCE;

        }
    }

}
