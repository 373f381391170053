/*
 * Drives a three-stage sign-up screen whose position is held in currentStep. Stage 0 shows the
 * referral layout, stage 1 the first personal group and stage 2 the second, and the proceed button
 * checks the visible fields before it advances or registers. onCreate builds a Dagger graph for
 * this activity and takes the BankingViewModel factory and a CompositeDisposable from it, then
 * finds the views and wires the listeners. System back and the on-screen back layout both move
 * currentStep down one stage at a time. The registration call runs on the io scheduler, reports on
 * the main thread and is added to disposables, which onDestroy clears.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.SignUpResponseHandler;
import app.ui.handlers.SignUpShowFormClickListener;
import app.ui.handlers.VerifyOtpClickListener;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.util.AppUtils;
import app.util.ValueCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements ValueCallback so other components can pass string messages to the screen through
 * onValue.
 */
public class SignUpActivity extends AppCompatActivity implements ValueCallback {
    /**
     * Comes from the feature component in onCreate. The register subscription is added here and
     * cleared in onDestroy.
     */
    public CompositeDisposable disposables;

    public Button proceedButton, continueButton,noReferrerButton;

    public ConstraintLayout personalGroupOne, personalGroupTwo, backButtonLayout;

    public EditText emailEdit, passwordEdit, firstNameEdit, lastNameEdit, phoneNumberEdit, confirmPasswordEdit, referralEdit;

    public LinearLayout referralLayout;
    public TextView usernameErrorText;
    public LoadingOverlay loadingDialog;

    public BankingViewModel viewModel;

    public BankingViewModelFactory viewModelFactory;

    /**
     * Both start false in onCreate, and each belongs to exactly one eye icon.
     */
    public boolean passwordVisible, confirmPasswordVisible;

    /**
     * Stage index: 0 is the referral choice, 1 is names and phone, 2 is the second personal group.
     * The proceed switch only handles 1 and 2, so any other value makes a tap do nothing beyond
     * hiding the keyboard and logging.
     */
    public int currentStep = 0;
    /**
     * Alias of the activity, used to open shared preferences from inside the anonymous listeners.
     */
    public Context context = this;

    /**
     * Empty means no code is set. Just before registering, an empty value is replaced by the
     * "referral" entry in the MY_PREFS_NAME preferences, which itself defaults to empty.
     */
    public String referralCode="";

    /**
     * Steps back one stage. From 2 it hides the second group and the referral layout and returns
     * to 1. From 1 it hides both groups, slides the referral layout in and returns to 0. At 0 it
     * leaves the screen. personalGroupOne is shown and slid in first in every case, so the stage-1
     * branch has to hide it again.
     */
    @Override
    public void onBackPressed() {
        personalGroupOne.setVisibility(View.VISIBLE);
        AppUtils.animateSlide(this, personalGroupOne, false);
        if (currentStep == 2) {
            referralLayout.setVisibility(View.INVISIBLE);
            personalGroupTwo.setVisibility(View.INVISIBLE);
            AppUtils.animateSlide(this, personalGroupOne, false);
            currentStep = 1;
            proceedButton.setVisibility(View.VISIBLE);
            backButtonLayout.setVisibility(View.VISIBLE);
        } else if (currentStep == 1) {
            personalGroupOne.setVisibility(View.INVISIBLE);
            personalGroupTwo.setVisibility(View.INVISIBLE);
            AppUtils.animateSlide(this, referralLayout, false);
            currentStep = 0;
            proceedButton.setVisibility(View.INVISIBLE);
            backButtonLayout.setVisibility(View.INVISIBLE);
            referralLayout.setVisibility(View.VISIBLE);
        }else {
            // Only stage 0 reaches here. The default back handling finishes the activity, and then
            // the shared activity transition is applied.
            super.onBackPressed();
            AnimationUtils.animateActivityTransition(this);
        }
    }

    /**
     * The listeners read these fields when they are clicked, so every view lookup finishes here
     * before any user input can reach them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_bg));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A new component graph is built per activity with this activity as its context. The
        // feature component adds the API base URL and supplies the view model factory and the
        // disposable container.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent mainComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        // The cast to the generated implementation exposes its provider fields, which the next two
        // lines read directly.
        DaggerAppComponent.FeatureComponentImpl bankingComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) mainComponent)
                .createFeatureComponent(apiModule);

        viewModelFactory = bankingComponent.bankingViewModelFactoryProvider.get();
        disposables = bankingComponent.compositeDisposableProvider.get();

        // ViewModelProviders scopes the BankingViewModel to this activity, so repeated lookups
        // while it lives return the same instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

        personalGroupOne = findViewById(R.id.personalGroupOne);
        personalGroupTwo = findViewById(R.id.personalGroupTwo);
        backButtonLayout = findViewById(R.id.back_btn);

        loadingDialog = new LoadingOverlay(this);

        firstNameEdit = findViewById(R.id.firstname_edit);
        lastNameEdit = findViewById(R.id.lastname_edit);
        phoneNumberEdit = findViewById(R.id.phone_number_edit);
        referralEdit = findViewById(R.id.referral_edit);
        usernameErrorText = findViewById(R.id.usernameErrorTxt);
        continueButton = findViewById(R.id.bProceed);
        noReferrerButton= findViewById(R.id.bNoReferrer);

        referralLayout= findViewById(R.id.referralLayout);
        confirmPasswordVisible = false;
        passwordVisible = false;
        emailEdit = findViewById(R.id.email_edit);
        passwordEdit = findViewById(R.id.password_edit);
        phoneNumberEdit = findViewById(R.id.phone_number_edit);
        confirmPasswordEdit = findViewById(R.id.confirm_password_edit);

        proceedButton = findViewById(R.id.procced_btn);

        findViewById(R.id.login_user_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openActivity(SignUpActivity.this,LoginActivity.class);
            }
        });

        // The continue and no-referrer buttons hand control to outside handlers that receive this
        // activity, so they can reach its public fields and views.
        continueButton.setOnClickListener(new VerifyOtpClickListener(this));
        noReferrerButton.setOnClickListener(new SignUpShowFormClickListener(this));

        // Same stage walk as onBackPressed, with one difference: at stage 0 currentStep is left as
        // it is and the activity is not closed. Both back paths hide this layout when they reach
        // stage 0.
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    referralLayout.setVisibility(View.INVISIBLE);
                    personalGroupTwo.setVisibility(View.INVISIBLE);
                    personalGroupOne.setVisibility(View.VISIBLE);
                    AppUtils.animateSlide(SignUpActivity.this, personalGroupOne, false);
                    if (currentStep == 2) {
                        referralLayout.setVisibility(View.INVISIBLE);
                        personalGroupTwo.setVisibility(View.INVISIBLE);
                        AppUtils.animateSlide(SignUpActivity.this, personalGroupOne, false);
                        currentStep = 1;
                        proceedButton.setVisibility(View.VISIBLE);
                        backButtonLayout.setVisibility(View.VISIBLE);
                    } else if (currentStep == 1) {
                        personalGroupOne.setVisibility(View.INVISIBLE);
                        personalGroupTwo.setVisibility(View.INVISIBLE);
                        AppUtils.animateSlide(SignUpActivity.this, referralLayout, false);
                        currentStep = 0;
                        proceedButton.setVisibility(View.INVISIBLE);
                        backButtonLayout.setVisibility(View.INVISIBLE);
                        referralLayout.setVisibility(View.VISIBLE);
                    }
            }
        });

        // An anonymous SignUpClickListener is used instead of a plain OnClickListener so that
        // `this` inside onClick is a listener carrying the outer activity. SignUpResponseHandler
        // receives that listener.
        proceedButton.setOnClickListener(new SignUpClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(SignUpActivity.this);
                Log.d("MyCounterTAG", "onClick: " + currentStep);
                Log.i("TAG", "signup:"+ AppUtils.getText(emailEdit));
                // Checks run in order and only the first failure is reported, in a FeedbackDialog
                // whose close button just dismisses it. currentStep does not change when a check
                // fails.
                switch (currentStep) {
                    case 1:
                        // Stage 1 limits passed to AppUtils.isShorterThan: 2 for first name, 2 for
                        // last name and 10 for phone number.
                        if (AppUtils.isShorterThan(firstNameEdit, 2)) {
                            FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                            feedbackDialog.setFeedback("Error", "FirstName can not be empty", false, 2, "Done");
                            feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                @Override
                                public void onCloseClicked(FeedbackDialog dialog) {
                                    dialog.dialog.dismiss();
                                }
                            };
                        } else if (AppUtils.isShorterThan(lastNameEdit, 2)) {
                            FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                            feedbackDialog.setFeedback("Error", "LastName can not be empty", false, 2, "Done");
                            feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                @Override
                                public void onCloseClicked(FeedbackDialog dialog) {
                                    dialog.dialog.dismiss();
                                }
                            };
                        } else if (AppUtils.isShorterThan(phoneNumberEdit, 10)) {
                            FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                            feedbackDialog.setFeedback("Error", "Phone Number is not Valid", false, 2, "Done");
                            feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                @Override
                                public void onCloseClicked(FeedbackDialog dialog) {
                                    dialog.dialog.dismiss();
                                }
                            };
                        } else {
                            // All stage 1 checks passed. The screen swaps to the second personal
                            // group, records stage 2 and reveals the back layout with a one-second
                            // accelerate-decelerate animation.
                            personalGroupOne.setVisibility(View.INVISIBLE);
                            personalGroupTwo.setVisibility(View.VISIBLE);
                            referralLayout.setVisibility(View.INVISIBLE);
                            proceedButton.setVisibility(View.VISIBLE);
                            AppUtils.animateSlide(SignUpActivity.this, personalGroupTwo, true);
                            currentStep = 2;
                            AnimatorSet animatorSet = AnimationUtils.revealAnimator(backButtonLayout);
                            animatorSet.setDuration(1000);
                            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            animatorSet.start();
                            backButtonLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        // Stage 2 checks, in order: length, a digit, an uppercase letter, a
                        // lowercase letter, then a match with the confirmation field. For example,
                        // "password1" passes length and digit but fails the uppercase test, while
                        // "Passwor1" passes all four content checks.
                        String password = AppUtils.getText(passwordEdit);
                        // String.matches must match the whole input, hence the leading and
                        // trailing .*. The pattern accepts any password that contains at least one
                        // ASCII uppercase letter, anywhere in it.
                        String regex = ".*[A-Z].*";
                        // `<= 7` means at least 8 characters are required. A 7-character entry
                        // such as "Abcdef1" stops here before any other rule is tried.
                        if (password.length() <= 7) {
                            FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                            feedbackDialog.setFeedback("Error", "Password Must be at least 8 characters", false, 2, "Done");
                            feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                @Override
                                public void onCloseClicked(FeedbackDialog dialog) {
                                    dialog.dialog.dismiss();
                                }
                            };
                        } else if (!AppUtils.containsDigit(passwordEdit)) {
                            FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                            feedbackDialog.setFeedback("Error", "Password must contain at least one numbers", false, 2, "Done");
                            feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                @Override
                                public void onCloseClicked(FeedbackDialog dialog) {
                                    dialog.dialog.dismiss();
                                }
                            };
                        } else if (!password.matches(regex)) {
                            FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                            feedbackDialog.setFeedback("Error", "Password must contain at least one uppercase letter", false, 2, "Done");
                            feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                @Override
                                public void onCloseClicked(FeedbackDialog dialog) {
                                    dialog.dialog.dismiss();
                                }
                            };
                        } else if (!password.matches(".*[a-z].*")) {
                                FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                                feedbackDialog.setFeedback("Error", "Password must contain at least one small letter", false, 2, "Done");
                                feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                    @Override
                                    public void onCloseClicked(FeedbackDialog dialog) {
                                        dialog.dialog.dismiss();
                                    }
                                };
                        }
                        else if (AppUtils.getText(passwordEdit).equals(AppUtils.getText(confirmPasswordEdit))) {
                            // Reached only when both password fields hold equal text. The loading
                            // overlay stays up until something dismisses it; the error consumer
                            // below does.
                            loadingDialog.showWithMessage("Creating your Account");

                            // The preference is re-read on every submit while referralCode is
                            // still empty, so a value stored after an earlier attempt is used on a
                            // retry.
                            if (referralCode.contentEquals("")) {
                                SharedPreferences prefs = context.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                                referralCode = prefs.getString("referral", "");
                            }
                            Log.i("TAG","Email sent to server: "+AppUtils.getText(emailEdit));
                            // subscribeOn puts the request on the io scheduler even though it is
                            // written after observeOn. Results arrive on the main thread, where
                            // the handlers touch views. The Disposable is kept so onDestroy can
                            // cancel a request still in flight.
                            disposables.add(viewModel.register(AppUtils.getText(emailEdit), AppUtils.getText(passwordEdit), AppUtils.getText(firstNameEdit), AppUtils.getText(lastNameEdit), AppUtils.getText(phoneNumberEdit), referralCode)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                    .subscribe(new SignUpResponseHandler(this),
                                    new Consumer() {
                                        // Any error closes the loading overlay and shows the
                                        // shared generic error. The throwable itself is not
                                        // inspected.
                                        @Override
                                                    public void accept(Object throwable) {
                                                        loadingDialog.dismiss();
                                                        AppUtils.showGenericError(SignUpActivity.this);
                                                    }
                                                }));

                        } else {
                            // The two password fields differ, so the mismatch is reported the same
                            // way and registration is not started.
                            FeedbackDialog feedbackDialog = new FeedbackDialog(SignUpActivity.this);
                            feedbackDialog.setFeedback("Error", "Password Does not match", false, 2, "Done");
                            feedbackDialog.closeListener = new FeedbackDialog.CloseClickListener() {
                                @Override
                                public void onCloseClicked(FeedbackDialog dialog) {
                                    dialog.dialog.dismiss();
                                }
                            };
                        }
                        break;
                }
            }
        });

        // Each eye icon flips its own flag and lets AppUtils apply the new state to its field and
        // icon, so the two fields toggle independently.
        ImageView togglePasswordBtn = findViewById(R.id.togglepassword);
        togglePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordVisible = !passwordVisible;
                AppUtils.togglePasswordVisibility(passwordVisible, passwordEdit, togglePasswordBtn);
            }
        });

        ImageView toggleConfirmPasswordBtn = findViewById(R.id.togglepassword_confirm);
        toggleConfirmPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmPasswordVisible = !confirmPasswordVisible;
                AppUtils.togglePasswordVisibility(confirmPasswordVisible, confirmPasswordEdit, toggleConfirmPasswordBtn);
            }
        });
    }

    /**
     * Called through ValueCallback. message must not be null, because equals is called on it.
     */
    @Override
    public void onValue(String message) {
        if (message.equals("Agreed")) {


        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * CompositeDisposable.clear disposes any registration still pending, so its handlers do not
     * run against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /** The proceed button's listener; the sign-up reply handler reaches the screen through it. */
    public abstract class SignUpClickListener implements View.OnClickListener {
        /**
         * Set from the enclosing instance at construction, so it is always the activity that
         * created the listener.
         */
        public final SignUpActivity activity = SignUpActivity.this;
    }
}
