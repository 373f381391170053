/*
 * Lets the user set a new password by answering a security question. onCreate builds the
 * dependency graph to get the view model factory and the shared CompositeDisposable, shows the
 * question from the intent (only under the expected package name), and wires the two visibility
 * toggles and the submit button. The button checks the password rules in order and shows the first
 * failure; if all pass, it sends the stored username with the encrypted password and answer and
 * passes the result to the success or error callback. onStop clears any pending request.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.ResetPasswordRequest;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.ui.handlers.ResetPasswordErrorCallback;
import app.ui.handlers.ResetPasswordSuccessCallback;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordActivity extends AppCompatActivity {
    public EditText passwordEdit, answerEdit, confirmPasswordEdit;
    public TextView questionText;
    public Button changePasswordButton;
    /**
     * Both flags start false in onCreate, and each toggle icon flips its own flag before passing
     * the new state to AppUtils.togglePasswordVisibility.
     */
    public boolean confirmPasswordVisible, passwordVisible;
    public BankingViewModelFactory viewModelFactory;
    /**
     * Holds the reset-password subscription so that onStop can drop it.
     */
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        AppUtils.applySplashStyle(this);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // The builder's contextModule field is set directly before build, and the built component
        // is cast to its concrete type to reach createFeatureComponent and the provider fields.
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(
                        new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/"));

        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();

        disposables = featureComponent.compositeDisposableProvider.get();

        // The view model is created through the injected factory and scoped to this activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        passwordVisible = false;
        confirmPasswordVisible = false;
        changePasswordButton = findViewById(R.id.change_password_btn);
        // The new-password field is looked up by the state_spinner_edit id.
        passwordEdit = findViewById(R.id.state_spinner_edit);
        questionText = findViewById(R.id.question);
        answerEdit = findViewById(R.id.answer_edit);
        confirmPasswordEdit = findViewById(R.id.confirm_password_edit);
        ImageView passwordToggle = findViewById(R.id.togglepassword);

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                AppUtils.togglePasswordVisibility(passwordVisible, passwordEdit,
                        passwordToggle);
            }
        });

        ImageView confirmPasswordToggle = findViewById(R.id.togglepassword_c);

        confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPasswordVisible = !confirmPasswordVisible;
                AppUtils.togglePasswordVisibility(confirmPasswordVisible, confirmPasswordEdit,
                        confirmPasswordToggle);
            }
        });

        // Under any other package name the question label keeps its layout text.
        if (this.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            String question = getIntent().getStringExtra("question");
            questionText.setText(AppUtils.decrypt(question));

        }

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each rule runs only if every earlier rule passed, so only the first failure is
                // shown: "abc" fails on length, and "abcdefgh" passes length but fails the digit
                // check.
                String errorMsg = "";
                String password = AppUtils.getText(passwordEdit);
                // A length of 7 or less fails, so at least 8 characters are needed.
                if (password.length() <= 7) {
                    errorMsg = "Password Must be at least 8 characters";
                } else if (!AppUtils.containsDigit(passwordEdit)) {
                    errorMsg = "Password Must contain at least one numbers";
                } else if (!password.matches(".*[A-Z].*")) {
                    errorMsg = "Password Must contain at least one uppercase letter";
                } else if (!password.matches(".*[a-z].*")) {
                    errorMsg = "Password Must contain at least one  letter";
                } else if (!AppUtils.getText(passwordEdit).equals(AppUtils.getText(confirmPasswordEdit))) {
                    errorMsg = "Password Does not match";
                } else if (AppUtils.isShorterThan(answerEdit, 1)) {
                    errorMsg = "Answer is Require";
                } else {
                    // The loading dialog is shown before the request, and the activity is passed
                    // to both callbacks.
                    AppUtils.showLoadingDialog(ResetPasswordActivity.this, 5, "Loading");

                    // If no username was stored, the request carries an empty string.
                    ServiceContext repository = viewModel.repository;
                    // The username was stored during the forgot-password step
                    ResetPasswordRequest request = new ResetPasswordRequest(repository.context
                            .getSharedPreferences("MY_PREFS_NAME", 0).getString("usernameforget", ""),
                            AppUtils.encrypt(AppUtils.getText(passwordEdit)),
                            AppUtils.encrypt(AppUtils.getText(answerEdit)));
                    // subscribeOn moves the network call to the io scheduler, and observeOn
                    // delivers the result or error to the callbacks on the main thread.
                    disposables.add(repository.apiService.resetPassword(request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    new ResetPasswordSuccessCallback(ResetPasswordActivity.this),
                                    new ResetPasswordErrorCallback(ResetPasswordActivity.this)
                            ));
                    // Returning here skips showError, since errorMsg is still empty on this path.
                    return;
                }
                showError(errorMsg);
            }
        });

    }

    @Override
    public void onStop() {
        // clear() cancels a request still in flight and keeps the container usable if the activity
        // starts again.
        if (disposables != null && !disposables.isDisposed()) disposables.clear();
        AppUtils.flushPreferences(this);
        super.onStop();
    }

    /**
     * Shows the message in the error banner, then blanks and hides it 3000 ms later; a second call
     * within that time is hidden by the first call's timer.
     */
    public void showError(String text) {

        ConstraintLayout errorLayout = (ConstraintLayout) findViewById(R.id.error_lyt);
        final TextView errorTxt = (TextView) findViewById(R.id.error_txt);
        errorTxt.setText(text);

        errorLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorTxt.setText(" ");
                errorLayout.setVisibility(View.GONE);

            }
        }, 3000);

    }

}
