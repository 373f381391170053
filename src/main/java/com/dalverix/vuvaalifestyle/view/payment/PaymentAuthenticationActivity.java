/*
 * Collects a PIN or one-time code for a pending payment, sends it to the payment API, then shows
 * the outcome. onCreate reads the transaction id, services and auth type from the launching
 * intent, builds the entry field and on-screen keypad, and picks PIN or OTP mode. The pin-entered
 * listener calls submitPayment once the typed length fits the mode. sendOtp moves a PIN session to
 * OTP by requesting a token and storing the returned verification key and digit count, which
 * submitPayment later sends. onActivityResult fills the field from an SMS consent result, onResume
 * arms a background timeout, and onDestroy clears the shared subscriptions.
 */
package com.dalverix.vuvaalifestyle.view.payment;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.PayWithVuvaaRequest_;
import com.dalverix.vuvaalifestyle.model.api.response.PayWithVuvaaResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.util.BaseActivity;
import app.util.AppUtils;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.payment.listeners.AuthDashboardNavigatorK;
import app.payment.listeners.AuthDashboardNavigatorM;
import app.payment.listeners.AuthReceiptNavigatorK;
import app.payment.listeners.AuthReceiptNavigatorM;
import app.payment.listeners.AuthRetryClickListener;
import app.payment.listeners.DashboardClickListener;
import app.payment.listeners.DialogDismissListener;
import app.payment.listeners.DismissDialogListener;
import app.payment.listeners.HideAuthProgressRunnable;
import app.payment.listeners.SmsRetrieverReceiver;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.util2.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PaymentAuthenticationActivity extends BaseActivity {


    /**
     * Holds every API subscription made by submitPayment and sendOtp, and is cleared in onDestroy.
     */
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;
    public LoadingOverlay progressDialog;
    public BankingViewModelFactory repository;
    public PinEntryEditText pinEntry;
    /**
     * tokensLeftText appears only after a successful sendOtp and shows the OTP requests left. In
     * OTP mode resendButton asks for another code; in PIN mode it reads "Use OTP" and asks for
     * confirmation first.
     */
    public TextView tokensLeftText, pinLabel, resendButton;
    public Activity activity = this;
    /**
     * Read from the "id" extra and sent with every payment and OTP request.
     */
    public String transactionId;
    public String services;
    /**
     * Reset to false on each onResume and set true by the first timeout, so later timeouts do not
     * navigate again until the screen resumes.
     */
    public boolean timedOut;
    /**
     * Counts successful OTP sends only; failed requests leave it unchanged. At 3 the resend button
     * is hidden.
     */
    public int otpAttempts = 0;
    public String authType;
    /**
     * Empty or null until an OTP flow supplies it, from the intent or from sendOtp; submitPayment
     * picks its request form by whether this is empty.
     */
    public String verificationKey;
    /**
     * Decrypted count of OTP digits, kept as text; it is parsed into otpLength and compared with
     * the typed length in the pin-entered listener.
     */
    public String tokenDigits;
    public int otpLength;
    public SmsRetrieverReceiver otpHelper;
    /**
     * True in PIN mode. It decides what the resend button does and which length the pin-entered
     * listener waits for; sendOtp sets it false.
     */
    public boolean usePin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_payment);
        AppUtils.applySplashStyle(PaymentAuthenticationActivity.this);

        // Builds this screen's dependencies: an app component with this activity as context, then
        // a feature component over the API module, from which the subscription container and
        // view-model factory are taken.
        ApiModule apiModule = new ApiModule("https://api.example/API_PATH/v1/");
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);

        disposables = featureComponent.compositeDisposableProvider.get();
        repository = featureComponent.bankingViewModelFactoryProvider.get();
        // The view model's repository field supplies the API service and context that
        // submitPayment uses directly.
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);

        progressDialog = new LoadingOverlay(PaymentAuthenticationActivity.this);
        pinLabel = (TextView) findViewById(R.id.pinLabel);
        usePin = false;
        tokensLeftText = (TextView) findViewById(R.id.lefttoken);
        resendButton = (TextView) findViewById(R.id.resendtoken);

        // In PIN mode the user must first accept possible OTP charges, and AuthRetryClickListener
        // gets the transaction id; in OTP mode a new code is requested at once.
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = transactionId;
                if (usePin) {
                    new AlertDialog.Builder(PaymentAuthenticationActivity.this)
                            .setTitle("")
                            .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                            .setPositiveButton("Yes", new AuthRetryClickListener(PaymentAuthenticationActivity.this, id))
                            .setNegativeButton("Cancel", new DialogDismissListener(PaymentAuthenticationActivity.this))
                            .show();

                } else   sendOtp(transactionId);
            }
        });
        pinEntry = (PinEntryEditText) findViewById(R.id.pin_entry);

        // The intent extras are read only when the app runs under this package name; otherwise
        // these fields keep their defaults.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {

            transactionId = getIntent().getStringExtra("id");
            services = getIntent().getStringExtra("services");
            authType = getIntent().getStringExtra("auth_type");

            try {
                // Key and digit count are set together only when a key is present and the digit
                // text is non-empty. An exception while reading or decrypting is caught and leaves
                // both unset.
                if (getIntent().getStringExtra("verification_key") != null && !getIntent().getStringExtra("token_digits").isEmpty()) {
                    verificationKey = getIntent().getStringExtra("verification_key");
                    tokenDigits = AppUtils.decrypt(getIntent().getStringExtra("token_digits"));
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Any auth type other than "otp" selects PIN mode. OTP mode registers the SMS receiver,
        // shows the resend button and sizes the field by digit count.
        if (authType.equals("otp")) {
            usePin = false;
            pinLabel.setText("Enter OTP");
            otpHelper = new SmsRetrieverReceiver();
            otpHelper.register(this);
            resendButton.setVisibility(View.VISIBLE);
            // tokenDigits must hold a whole number here, or parseInt throws. Width is 590 for 7
            // digits, 500 for 6 or fewer and 700 above 7. For example, 5 digits gives 500. The
            // field's max length is set to otpLength in every case.
            otpLength = Integer.parseInt(tokenDigits);
            if (otpLength == 7) {
                ViewGroup.LayoutParams layoutParams = pinEntry.getLayoutParams();
                layoutParams.width = 590;
                pinEntry.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = pinEntry.getLayoutParams();
                if (otpLength <= 6)
                    layoutParams.width = 500;
                else
                    layoutParams.width = 700;
                pinEntry.setLayoutParams(layoutParams);
                pinEntry.setMaxLength(otpLength);
            }
            pinEntry.setMaxLength(otpLength);
        } else {
            resendButton.setText("Use OTP");
            usePin = true;
            pinLabel.setText("Enter PIN");
        }

        // Asks before cancelling: DashboardClickListener handles Yes and DismissDialogListener
        // handles Cancel.
        findViewById(R.id.cancel_transaction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(PaymentAuthenticationActivity.this)
                        .setTitle("")
                        .setMessage("Are you sure you want to cancel the transaction?")
                        .setPositiveButton("Yes", new DashboardClickListener(PaymentAuthenticationActivity.this))
                        .setNegativeButton("Cancel", new DismissDialogListener(PaymentAuthenticationActivity.this))
                        .show();

            }
        });

        // Each branch returns until the entry has the mode's full length: 4 for a PIN, or
        // tokenDigits for OTP. With "6", nothing is sent before the sixth digit. When offline, the
        // field is cleared so the user types again after reconnecting.
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                if (usePin) {
                    if (str.length() != 4) return;
                    if (AppUtils.isNetworkConnected(PaymentAuthenticationActivity.this)) {
                        // PIN payments pass an empty key so submitPayment builds the keyless
                        // request.
                        submitPayment(transactionId, "", "pin", str.toString().trim(), services);
                    } else {
                        pinEntry.setText(null);
                        AppUtils.showError(activity, getResources().getString(R.string.internet));

                    }
                } else {
                    if (str.length() != Integer.parseInt(tokenDigits)) return;
                    if (AppUtils.isNetworkConnected(PaymentAuthenticationActivity.this)) {
                        // OTP payments send the stored verification key, which selects the keyed
                        // request in submitPayment.
                        submitPayment(transactionId, verificationKey, "otp", str.toString().trim(), services);
                    } else {
                        pinEntry.setText(null);
                        AppUtils.showError(activity, getResources().getString(R.string.internet));

                    }
                }
            }
        });

        // Each keypad button appends its own digit through appendDigit.
        appendDigit(R.id.one, "1");
        appendDigit(R.id.two, "2");
        appendDigit(R.id.three, "3");
        appendDigit(R.id.four, "4");
        appendDigit(R.id.five, "5");
        appendDigit(R.id.six, "6");
        appendDigit(R.id.seven, "7");
        appendDigit(R.id.eight, "8");
        appendDigit(R.id.nine, "9");
        appendDigit(R.id.zero, "0");

        // Backspace drops the last character and does nothing on an empty field; "1234" becomes
        // "123".
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinEntry.getText().length() >= 1)
                    pinEntry.setText(pinEntry.getText().toString().substring(0, pinEntry.getText().length() - 1));
            }
        });
    }


    /**
     * The request goes out on the io scheduler and its reply is handled on the main thread. The
     * overlay shown here is dismissed in every reply and error path.
     */
    public void submitPayment(String transactionId, String verificationKey, String authType, String token, String services) {
        progressDialog.showOverlay();
        // An empty key selects the keyless request. A non-empty key sends it with the request and
        // uses the M navigators. Both update the stored balance locally. A null key throws
        // here, so PIN callers pass "".
        if (verificationKey.isEmpty()) {
            ServiceContext serviceContext = viewModel.repository;
            Log.i("RepositoryTAG", "getPayVuvaa: " + AppUtils.decrypt(AppUtils.getUsername(serviceContext.context)));
            // The keyless request has four arguments: transaction id, stored username, and the
            // encrypted auth type and token.
            PayWithVuvaaRequest_ request = new PayWithVuvaaRequest_(transactionId,
                    AppUtils.getUsername(serviceContext.context), AppUtils.encrypt(authType), AppUtils.encrypt(token));
            disposables.add(serviceContext.apiService
                    .payWithVuvaa(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new PaymentCallback(transactionId, services) {
                        @Override
                        public void accept(Object o) {
                            PayWithVuvaaResponse response = (PayWithVuvaaResponse) o;
                            pinEntry.setText(null);
                            // The reply code is compared with one fixed encoded value. A match
                            // saves the returned wallet balance and opens a success dialog with
                            // receipt and close actions; any other code shows the server's
                            // message. The field is cleared first in both cases so the next entry
                            // starts empty.
                            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                progressDialog.dismiss();
                                AppUtils.saveBalance(PaymentAuthenticationActivity.this, response.getData().getWallet_balance());
                                FeedbackDialog feedbackDialog = new FeedbackDialog(PaymentAuthenticationActivity.this);
                                feedbackDialog.setFeedback("Transaction Successful", response.getResponse_message(), true, 1, "");
                                feedbackDialog.viewButton.setVisibility(View.VISIBLE);
                                feedbackDialog.viewButton.setVisibility(View.VISIBLE);
                                feedbackDialog.viewButton.setText("View Receipt");
                                // The navigators receive this callback rather than the activity
                                // because it carries the id and services of this payment.
                                feedbackDialog.viewListener = new AuthReceiptNavigatorK(this);
                                feedbackDialog.closeListener = new AuthDashboardNavigatorK(this);
                            } else {
                                progressDialog.dismiss();
                                AppUtils.showSuccessMessage(PaymentAuthenticationActivity.this, response.getResponse_message());
                            }
                            Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
                        }
                    }, e -> {
                        pinEntry.setText(null);
                        progressDialog.dismiss();
                        AppUtils.showGenericError(PaymentAuthenticationActivity.this);
                        Log.i("TAG", "accept: " + e);
                    }));
        } else {
            ServiceContext serviceContext = viewModel.repository;
            // The keyed request has five arguments, with the verification key placed between the
            // username and the encrypted auth type.
            PayWithVuvaaRequest_ request = new PayWithVuvaaRequest_(transactionId,
                    AppUtils.getUsername(serviceContext.context), verificationKey, AppUtils.encrypt(authType), AppUtils.encrypt(token));
            disposables.add(serviceContext.apiService
                    .payWithVuvaa(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ConfirmPaymentCallback(transactionId, services) {
                        @Override
                        public void accept(Object o) {
                            // Same handling as the keyless reply; only the navigator classes
                            // differ.
                            PayWithVuvaaResponse response = (PayWithVuvaaResponse) o;
                            pinEntry.setText(null);
                            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                progressDialog.dismiss();
                                AppUtils.saveBalance(PaymentAuthenticationActivity.this, response.getData().getWallet_balance());
                                FeedbackDialog feedbackDialog = new FeedbackDialog(PaymentAuthenticationActivity.this);
                                feedbackDialog.setFeedback("Transaction Successful", response.getResponse_message(), true, 1, "");
                                feedbackDialog.viewButton.setVisibility(View.VISIBLE);
                                feedbackDialog.viewButton.setVisibility(View.VISIBLE);
                                feedbackDialog.viewButton.setText("View Receipt");
                                // The M navigators receive a ConfirmPaymentCallback, so they can
                                // tell this reply came from a keyed payment.
                                feedbackDialog.viewListener = new AuthReceiptNavigatorM(this);
                                feedbackDialog.closeListener = new AuthDashboardNavigatorM(this);
                            } else {
                                progressDialog.dismiss();
                                AppUtils.showSuccessMessage(PaymentAuthenticationActivity.this, response.getResponse_message());
                            }
                            Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
                        }
                    }, e -> {
                        pinEntry.setText(null);
                        progressDialog.dismiss();
                        AppUtils.showGenericError(PaymentAuthenticationActivity.this);
                        Log.i("TAG", "accept: " + e);
                    }));
        }
    }


    /**
     * Binds one keypad button. A press appends the digit to the current text, moves the cursor to
     * the end and focuses the field so later presses keep adding.
     */
    public void appendDigit(int id, String digit) {
        Log.i("TAG", "setText: " + id);
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinEntry.setText(pinEntry.getText().toString() + digit);
                pinEntry.setSelection(pinEntry.getText().length());
                pinEntry.requestFocus();
            }
        });
    }


    /**
     * The argument is the transaction id; the resend button passes transactionId. When offline,
     * only an error is shown and no request is made.
     */
    public void sendOtp(String pin) {

        if (!AppUtils.isNetworkConnected(PaymentAuthenticationActivity.this)) {
            AppUtils.showError(PaymentAuthenticationActivity.this, getResources().getString(R.string.internet));
        } else {
            progressDialog.showWithMessage("Sending OTP");

            disposables
                    .add(viewModel
                            .sendTransactionAuthToken(pin)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new LoadingCallback() {
                                @Override
                                public void accept(Object o) {
                                    // A successful reply puts the screen in OTP mode: it stores
                                    // the new key and digit count and resizes the field exactly as
                                    // onCreate does.
                                    SendTransactionAuthTokenResponse response = (SendTransactionAuthTokenResponse) o;
                                    if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                        pinLabel.setText("Enter OTP");
                                        verificationKey = response.getData().getVerification_key();
                                        tokenDigits = AppUtils.decrypt(response.getData().getToken_digits());
                                        usePin = false;
                                        resendButton.setText("Resend OTP");
                                        otpLength = Integer.parseInt(tokenDigits);
                                        if (otpLength == 7) {
                                            ViewGroup.LayoutParams layoutParams = pinEntry.getLayoutParams();
                                            layoutParams.width = 590;
                                            pinEntry.setLayoutParams(layoutParams);
                                        } else {
                                            ViewGroup.LayoutParams layoutParams = pinEntry.getLayoutParams();
                                            if (otpLength <= 6)
                                                layoutParams.width = 500;
                                            else
                                                layoutParams.width = 700;
                                            pinEntry.setLayoutParams(layoutParams);
                                            pinEntry.setMaxLength(otpLength);
                                        }
                                        pinEntry.setMaxLength(otpLength);

                                        progressDialog.dismiss();
                                        // The dialog and counter are updated only after a
                                        // successful send.
                                        otpAttempts++;
                                        tokensLeftText.setVisibility(View.VISIBLE);
                                        AppUtils.animateSlide(PaymentAuthenticationActivity.this, tokensLeftText, false);
                                        new FeedbackDialog(PaymentAuthenticationActivity.this).setFeedback("OTP Sent", response.getResponse_message(), true, 1, "");
                                        // Subtraction runs before string joining, so after the
                                        // first send 3 - 1 gives "2 Left".
                                        tokensLeftText.setText(3 - otpAttempts + " Left");

                                        // On the third send the resend button is hidden and the
                                        // counter runs a 1000 ms attention animation. It then
                                        // reads "Token limit reached", and after 3000 ms
                                        // HideAuthProgressRunnable runs with this callback.
                                        if (otpAttempts == 3) {
                                            resendButton.setVisibility(View.INVISIBLE);
                                            AnimatorSet animatorSet = AnimationUtils.createAttentionAnimator(tokensLeftText);
                                            animatorSet.setDuration(1000);
                                            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                                            animatorSet.start();
                                            tokensLeftText.setText("Token limit reached");
                                            new Handler().postDelayed(new HideAuthProgressRunnable(this), 3000);
                                        }

                                    } else {
                                        // An unsuccessful code leaves the mode, key and attempt
                                        // count unchanged and shows the server's message.
                                        progressDialog.dismiss();
                                        AppUtils.showSuccessMessage(PaymentAuthenticationActivity.this, response.getResponse_message());

                                    }
                                }
                            }, e -> {
                                // On failure the overlay is dismissed and the screen stays in its
                                // current mode.
                                progressDialog.dismiss();
                                AppUtils.showGenericError(PaymentAuthenticationActivity.this);
                            }));
        }
    }


    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing. Yes opens the dashboard through
        // openActivityClearTop, and cancel only dismisses the dialog.
        new AlertDialog.Builder(PaymentAuthenticationActivity.this)
                .setTitle("")
                .setMessage("Are you sure you want to cancel the transaction?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openActivityClearTop(PaymentAuthenticationActivity.this, DashboardDefaultActivity.class);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 reads a Credential's id. Request 2 handles the SMS consent result, which is
        // used only in OTP mode.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                String phone = credential.getId();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (authType.equals("otp")) {
                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    Log.d("A", "message received");

                    // The OTP is taken as the text after the first ": " up to the next space;
                    // "code: 123456 is valid" gives "123456". With no space after it, the rest of
                    // the text is used. A message with no ": " gives no code.
                    String[] parts = message.split(": ");
                    // Only the text between the first and second ": " is read. For "code: 123: x"
                    // that gives "123".
                    String part2 = parts.length > 1 ? parts[1] : "";

                    int end = part2.indexOf(" ");
                    String otp = end >= 0 ? part2.substring(0, end) : part2;
                    // Only codes longer than 3 characters are used. A code that fills the field is
                    // submitted by the pin-entered listener; any other is submitted here at once.
                    if (otp.length() > 3) {
                        pinEntry.setText(otp.trim());
                        if (pinEntry.getText().length() == otpLength) {
                            // Already handled by the pin-entered listener.
                        } else if (AppUtils.isNetworkConnected(PaymentAuthenticationActivity.this)) {
                            submitPayment(transactionId, verificationKey, "otp", otp.trim(), services);
                        } else {
                            pinEntry.setText(null);
                            AppUtils.showError(activity, getResources().getString(R.string.internet));

                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {

                // When the user declines, consent is requested again with a null sender, which
                // accepts a message from any number, so a later code can still be offered.
                SmsRetriever.getClient(this).startSmsUserConsent(null);
                Log.d("A", "cancelled");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        // Reset on every resume so the new timeout can navigate once.
        timedOut = false;

        // 4 minutes
        long timeoutMillis = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");
        // Opens the welcome-back screen only at the first timeout since this resume. The value
        // passed to AppHelper works out to 4 × 60 × 1000 = 240000 ms.
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean isAfterStart) {
                if (!timedOut) {
                    AppUtils.goToWelcomeBack(PaymentAuthenticationActivity.this);
                }
                timedOut = true;
            }
        };
        // The timeout and callback are static fields on the worker, so each resume replaces those
        // set earlier before a new one-time request is enqueued.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes every pending request, so no reply reaches the views once the activity
        // is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Reply to a keyless (PIN) payment; the receipt and dashboard navigators read the transaction
     * it was sent for.
     */
    public abstract class PaymentCallback implements Consumer {
        /**
         * Lets navigators built from this callback reach the activity.
         */
        public PaymentAuthenticationActivity activity = PaymentAuthenticationActivity.this;
        /**
         * Holds the transaction id passed to submitPayment when this callback was built.
         */
        public String id;
        public String services;

        public PaymentCallback(String id, String services) {
            this.id = id;
            this.services = services;
        }
    }

    /**
     * Reply to a payment sent with a verification key (OTP).
     */
    public abstract class ConfirmPaymentCallback extends PaymentCallback {
        /**
         * Adds no members; the subclass only marks the keyed path for the M navigators.
         */
        public ConfirmPaymentCallback(String id, String services) {
            super(id, services);
        }
    }

    /**
     * Reply to an OTP request; HideAuthProgressRunnable reads the activity through it.
     */
    public abstract class LoadingCallback implements Consumer {
        /**
         * HideAuthProgressRunnable reaches the activity through this field after the third OTP
         * send.
         */
        public PaymentAuthenticationActivity activity = PaymentAuthenticationActivity.this;
    }

}
