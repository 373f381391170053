/*
 * Runs a screen where the user picks a four-digit transaction PIN, confirms it, and then proves it
 * with a one-time token. Digits come from on-screen keypad buttons into a PinEntryEditText, whose
 * listener moves through three states held in fields: first entry, confirmation and token entry. A
 * confirmed PIN goes to requestPinConfiguration, whose success reply switches to token mode, sizes
 * the entry to the token length and registers an SMS receiver. The token, typed or read from a
 * consented SMS in onActivityResult, goes to completePinSetup with the stored request code.
 * Network calls run on the io scheduler, report back on the main thread, and are disposed in
 * onDestroy.
 */
package com.dalverix.vuvaalifestyle.view.payment;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginPinConfigurationRequest;
import com.dalverix.vuvaalifestyle.model.api.request.CompletePinRequest;
import com.dalverix.vuvaalifestyle.model.api.response.BeginPinResponse;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import app.repository.ServiceContext;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.AppUtils;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.payment.listeners.HidePaymentProgressRunnable;
import app.payment.listeners.PaymentAuthNavigator;
import app.payment.listeners.PaymentBackListener;
import app.payment.listeners.PaymentDashboardNavigator;
import app.payment.listeners.SmsRetrieverReceiver;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PaymentActivity extends AppCompatActivity {

    public TextView pinLabel;
    public PinEntryEditText pinEntry;
    public LoadingOverlay progressDialog;
    /**
     * True once the first four digits are taken, so the next four-digit entry is compared with
     * newPin instead of replacing it.
     */
    public boolean confirmingPin;
    public String newPin;
    public String confirmPin = "";
    public TextView againButton;
    public TextView resendTokenButton;
    public TextView tokensLeftLabel;
    /**
     * When true, the entry listener treats input as a token of tokenLength digits instead of a
     * PIN; it is set by each successful configuration reply and is not cleared anywhere in this
     * class.
     */
    public boolean awaitingToken;
    /**
     * Request code from the configuration reply; completePinSetup sends it back with the token,
     * and onActivityResult reaches it as this.requestCode because its own parameter has the same
     * name.
     */
    public String requestCode;
    /**
     * Counts successful configuration replies, resends included; the label shows 3 minus this
     * count, and at 3 the resend button is hidden.
     */
    public int attemptCount = 0;
    /**
     * Decrypted string form of the token length; tokenLength below is its parsed value.
     */
    public String tokenDigits;
    public int tokenLength;

    /**
     * Holds every request subscription so onDestroy can dispose of those still pending.
     */
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;
    public SmsRetrieverReceiver smsRetriever;

    public BankingViewModelFactory viewModelFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        AppUtils.applySplashStyle(this);


        // The context module is set on the builder directly before building the app component.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent injector = builder.build();


        // The feature component built from this API module supplies the disposable container and
        // the view model factory; the cast reaches its provider fields directly.
        ApiModule apiModule = new ApiModule("https://api.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureInjector =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) injector).createFeatureComponent(apiModule);

        disposables = featureInjector.compositeDisposableProvider.get();
        viewModelFactory = featureInjector.bankingViewModelFactoryProvider.get();
        // ViewModelProviders keeps the same BankingViewModel across configuration changes; its
        // repository gives both request methods their context and API service.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

        progressDialog = new LoadingOverlay(PaymentActivity.this);

        pinLabel = findViewById(R.id.pinLabel);
        againButton = findViewById(R.id.again);
        resendTokenButton = findViewById(R.id.resendtoken);
        tokensLeftLabel = findViewById(R.id.lefttoken);
        // Both flags start false, so the first four digits entered are taken as the new PIN.
        awaitingToken = false;
        confirmingPin = false;

        pinEntry = findViewById(R.id.pin_entry);
        findViewById(R.id.toolbar).setOnClickListener(new PaymentBackListener(this));


        // Leaves confirmation and clears both PIN fields, so the next four digits start a fresh
        // first entry.
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmingPin = false;
                againButton.setVisibility(View.GONE);
                pinLabel.setText("Enter new PIN");
                pinEntry.setText(null);
                newPin = "";
                confirmPin = "";
            }
        });
        pinEntry.setWidth(getResources().getDimensionPixelSize(R.dimen._134sdp));
        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence pin) {
                // In token mode only a full-length token is sent; for example, with tokenLength 6,
                // a five-character callback does nothing.
                if (awaitingToken) {
                    if (pin.length() == tokenLength) {
                        completePinSetup(newPin, requestCode, pin.toString());
                    }
                } else {
                    // PIN entries act only at exactly four characters, whatever the current entry
                    // limit.
                    if (pin.length() == 4) {
                        if (confirmingPin) {
                            confirmPin = pin.toString();
                            if (newPin.equals(confirmPin)) {
                                pinEntry.setText("");
                                // The entry is cleared before the request so that token entry
                                // starts empty.
                                requestPinConfiguration(newPin);
                            } else {
                                // This is cleared at once and again when the delayed reset
                                // runs, so an entry typed before then is discarded.
                                confirmingPin = false;
                                pinLabel.setText("PIN does not match");
                                AppUtils.vibrateDevice(PaymentActivity.this);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        confirmingPin = false;
                                        newPin = "";
                                        pinLabel.setText("Enter new PIN");
                                        pinEntry.setText(null);
                                        againButton.setVisibility(View.GONE);
                                    }
                                }, 1000);
                            }
                        } else {
                            // First entry: keeps the PIN and asks for it again, showing the button
                            // that lets the user start over.
                            newPin = pin.toString();
                            confirmingPin = true;
                            pinLabel.setText("Confirm PIN");
                            againButton.setVisibility(View.VISIBLE);
                            pinEntry.setText(null);
                        }
                    }
                }
            }
        });
        resendTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resend reuses the confirmed PIN; each successful reply counts as another
                // attempt.
                requestPinConfiguration(newPin);
            }
        });

        // Each button appends its own digit through bindKeypadButton.
        bindKeypadButton(R.id.one, "1");
        bindKeypadButton(R.id.two, "2");
        bindKeypadButton(R.id.three, "3");
        bindKeypadButton(R.id.four, "4");
        bindKeypadButton(R.id.five, "5");
        bindKeypadButton(R.id.six, "6");
        bindKeypadButton(R.id.seven, "7");
        bindKeypadButton(R.id.eight, "8");
        bindKeypadButton(R.id.nine, "9");
        bindKeypadButton(R.id.zero, "0");

        View buttonX = findViewById(R.id.cancel);
        buttonX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as backspace, dropping the last character; on an empty entry it does
                // nothing.
                if (pinEntry.getText().length() >= 1) pinEntry.setText(pinEntry.getText().toString().substring(0, pinEntry.getText().length() - 1));
            }
        });
    }

    /**
     * Sends the stored username and password with the encrypted PIN to begin configuration; on
     * success the screen switches to token entry, and on error it returns to first PIN entry.
     */
    public void requestPinConfiguration(final String pin) {
        againButton.setVisibility(View.GONE);
        progressDialog.showOverlay();
        ServiceContext service = viewModel.repository;
        BeginPinConfigurationRequest request = new BeginPinConfigurationRequest(
                AppUtils.getUsername(service.context), AppUtils.getPassword(service.context), AppUtils.encrypt(pin));
        // subscribeOn moves the call to the io scheduler, and observeOn delivers both handlers on
        // the main thread, where they update views.
        disposables.add(service.apiService.beginTransactionPinConfiguration(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoadingCallback() {
                    @Override
                    public void accept(BeginPinResponse r) {
                        // Only this response code counts as success; any other shows the reply's
                        // own message in a type-2 dialog and leaves the state unchanged.
                        if (r.getResponse_code().equals("u5Czt7wY7Vw=")) {
                            try {
                                progressDialog.dismiss();
                                requestCode = r.getData().getRequest_code();
                                awaitingToken = true;
                                tokenDigits = AppUtils.decrypt(r.getData().getToken_digits());
                                // The attempt is counted before parsing, so a reply whose length
                                // fails to parse still uses up an attempt.
                                attemptCount++;


                                // A non-numeric value throws here and is only logged by the catch
                                // below, after awaitingToken and requestCode have already been
                                // set.
                                tokenLength = Integer.parseInt(tokenDigits);



                                // Width follows the token length: for example, 6 gives 500 px, 7
                                // gives 590 px and 8 gives 700 px.
                                if (tokenLength == 7){
                                    ViewGroup.LayoutParams params = pinEntry.getLayoutParams();
                                    params.width = 590; // width in pixels
                                    pinEntry.setLayoutParams(params);

                                } else if (tokenLength <= 6){
                                    ViewGroup.LayoutParams params = pinEntry.getLayoutParams();
                                    params.width = 500; // width in pixels
                                    pinEntry.setLayoutParams(params);

                                    pinEntry.setMaxLength(tokenLength);
                                } else {


                                    ViewGroup.LayoutParams params = pinEntry.getLayoutParams();
                                    params.width = 700; // width in pixels
                                    pinEntry.setLayoutParams(params);

                                    pinEntry.setMaxLength(tokenLength);
                                }
                                // This applies to every branch, so the seven-digit case also gets
                                // its limit here.
                                pinEntry.setMaxLength(tokenLength);
                                pinLabel.setText("Enter OTP sent");
                                FeedbackDialog tokenMessage = new FeedbackDialog(PaymentActivity.this);
                                tokenMessage.setFeedback("OTP Sent", r.getResponse_message(), true, 1, "");

                                // A new receiver is created and registered on every successful
                                // reply, resends included.
                                smsRetriever = new SmsRetrieverReceiver();
                                smsRetriever.register(PaymentActivity.this);
                                // For example, after the first success attemptCount is 1 and the
                                // label reads "2 Left".
                                tokensLeftLabel.setText((3 - attemptCount) + " Left");
                                resendTokenButton.setVisibility(View.VISIBLE);
                                tokensLeftLabel.setVisibility(View.VISIBLE);
                                // On the third success the resend button is hidden, the label is
                                // animated and replaced, and the runnable is posted to run three
                                // seconds later.
                                if (attemptCount >= 3) {
                                    resendTokenButton.setVisibility(View.INVISIBLE);
                                    AnimatorSet animatorSet = AnimationUtils.createAttentionAnimator(tokensLeftLabel);
                                    animatorSet.setDuration(1000);
                                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                                    animatorSet.start();
                                    tokensLeftLabel.setText("Token limit reached");
                                    new Handler().postDelayed(new HidePaymentProgressRunnable(this), 3000);
                                }
                            } catch (Exception e){
                                Log.e("TAG", "accept: " + e.getMessage());

                            }


                        } else {
                            FeedbackDialog pinMessage = new FeedbackDialog(PaymentActivity.this);
                            pinMessage.setFeedback("", r.getResponse_message(), true, 2, "");

                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // On a failed call, the PIN fields, label and buttons go back to
                        // first-entry state; awaitingToken and attemptCount are left as they were.
                        Log.e("TAG", "accept: " + t.getMessage());
                        progressDialog.dismiss();
                        FeedbackDialog errorMessage = new FeedbackDialog(PaymentActivity.this);
                        errorMessage.setFeedback("Error", "Something went wrong", false, 2, "");
                        confirmingPin = false;
                        againButton.setVisibility(View.GONE);
                        pinLabel.setText("Enter new PIN");
                        pinEntry.setText(null);
                        newPin = "";
                        confirmPin = "";
                    }
                })
        );
    }
    /**
     * Sends the encrypted PIN and token with the request code from the configuration reply; which
     * dialog and navigator follow depends on the response code and the launching intent.
     */
    public void completePinSetup(final String pin, final String requestCode, final String smsToken) {
        progressDialog.showOverlay();
        ServiceContext service = viewModel.repository;
        CompletePinRequest request = new CompletePinRequest(
                AppUtils.getUsername(service.context), AppUtils.getPassword(service.context),
                AppUtils.encrypt(pin), requestCode, AppUtils.encrypt(smsToken));
        disposables.add(service.apiService.completeTransactionPinConfiguration(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new PaymentCallback() {
                    @Override
                    public void accept(CompleteSignUpResponse r) {
                        // The reply is acted on only when the running package name matches this
                        // value; otherwise neither handler branch runs.
                        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                            if (r.getResponse_code().equals("u5Czt7wY7Vw=")) {

                                // Records the PIN as set before any dialog is shown.
                                AppUtils.saveIsPinSet(PaymentActivity.this, "0");
                                progressDialog.dismiss();
                                // When launched with the "set" extra, closing the dialog leads to
                                // PaymentAuthNavigator, so a pending transaction can go on;
                                // otherwise it leads to PaymentDashboardNavigator.
                                if (getIntent().getBooleanExtra("set", false)){
                                    FeedbackDialog dialog = new FeedbackDialog(PaymentActivity.this);
                                    dialog.setFeedback("", "Your PIN setup is successful, you can now complete your pending transaction with your PIN.", false, 1, "Proceed");
                                    dialog.closeListener = new PaymentAuthNavigator(this);
                                } else {
                                    FeedbackDialog dialog = new FeedbackDialog(PaymentActivity.this);
                                    dialog.setFeedback("", r.getResponse_message(), true, 1, "");
                                    dialog.closeListener = new PaymentDashboardNavigator(this);
                                }

                            } else {
                                // On a rejected token the entry is cleared while token mode stays
                                // on, so the user can type the token again.
                                pinEntry.setText(null);
                                progressDialog.dismiss();
                                FeedbackDialog dialog = new FeedbackDialog(PaymentActivity.this);
                                dialog.setFeedback("", r.getResponse_message(), true, 2, "");
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // A failed call only closes the overlay and reports the error; token mode
                        // and the request code are kept for a retry.
                        progressDialog.dismiss();
                        FeedbackDialog errorMessage = new FeedbackDialog(PaymentActivity.this);
                        errorMessage.setFeedback("Error", "Something went wrong", false, 2, "");

                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        // Disposing pending calls here keeps their handlers from touching views of a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on the result's request code parameter, not on the field of the same name.
        switch (requestCode) {

            // SMS user consent result
            case 2:
                // Obtain the SMS from data intent
                if (resultCode == RESULT_OK) {

                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    //Get OTP from SMS
                    Log.d("A", "message received");
                    // This expects the OTP right after the first ": " and ending at the next
                    // space. For example, "Your code: 482913 expires soon" gives "482913". Without
                    // ": " nothing is taken; without a space after the token, the rest is used.
                    String[] messageParts = message.split(": ");
                    String getOTPFromMessage = messageParts.length > 1 ? messageParts[1] : "";
                    int tokenEnd = getOTPFromMessage.indexOf(" ");
                    String token = tokenEnd >= 0 ? getOTPFromMessage.substring(0, tokenEnd) : getOTPFromMessage;

                    // Tokens of three characters or fewer are ignored, and the SMS-read token is
                    // sent without checking it against tokenLength.
                    if (token.length() > 3) {
                        completePinSetup(newPin, this.requestCode, token.trim());
                    }

                } else if (resultCode == RESULT_CANCELED) {
                    // If the user declines, consent is requested again; a null sender means a
                    // message from any sender may be offered.
                    SmsRetriever.getClient(this).startSmsUserConsent(null);
                    Log.d("A", "cancelled");
                }
                break;
            // credential picker result
            case 1:
                if (resultCode == RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

                    String id = credential.getId();
                }
                break;
        }
    }

    /**
     * Wires one keypad button to append its digit to the shared entry field; it is called once for
     * each digit in onCreate.
     */
    public void bindKeypadButton(int buttonRes, final String digit) {
        View button = findViewById(buttonRes);
        Log.i("TAG", "setText: " + buttonRes);
        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                    // Appending through setText and then moving the cursor to the end keeps later
                    // digits and backspaces working on the tail of the text.
                    pinEntry.setText(pinEntry.getText().toString() + digit  );
                    pinEntry.setSelection(pinEntry.getText().length());
                    pinEntry.requestFocus();


            }
        });
    }

    /**
     * Reply to the PIN-configuration request; HidePaymentProgressRunnable reads the activity
     * through it.
     */
    public abstract class LoadingCallback implements Consumer<BeginPinResponse> {
        public PaymentActivity activity = PaymentActivity.this;
    }

    /**
     * Reply to the PIN-configuration completion; its navigators read the activity and its extras.
     */
    public abstract class PaymentCallback implements Consumer<CompleteSignUpResponse> {
        public PaymentActivity activity = PaymentActivity.this;
    }

}
