/*
 * Lets the user change their password. onCreate builds the DI graph, gets a CompositeDisposable
 * and the BankingViewModel, binds the three password fields with visibility toggles and wires the
 * change button. A click first compares the typed current password with the one AppUtils has
 * stored. Only on a match does it call submitPasswordChange, which validates all fields and sends
 * an encrypted request through the view model's ServiceContext. A success code saves the new
 * password and closes the screen; any other reply shows the server's message and re-enables the
 * form. onResume arms a shared inactivity watchdog, and onDestroy clears pending subscriptions.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.ChangePasswordLoginRequest;
import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.ui.handlers.BackClickListener;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseActivity {
    /**
     * Factory passed to ViewModelProviders so the BankingViewModel is built with the feature
     * component's dependencies.
     */
    public BankingViewModelFactory repository;
    public BankingViewModel viewModel;
    /**
     * Visibility flags start false, so the first tap on a toggle shows that field as plain text;
     * each listener flips its flag before calling togglePasswordVisibility.
     */
    public boolean oldPasswordVisible  = false;
    public boolean newPasswordVisible  = false;
    public boolean confirmPasswordVisible  = false;

    public ImageView oldPasswordToggle;
    public ImageView confirmPasswordToggle;
    public ImageView newPasswordToggle;
    public EditText oldPasswordInput;
    public EditText confirmPasswordInput;
    public EditText newPasswordInput;
    public TextView oldPasswordError;
    public TextView confirmPasswordError;
    public TextView newPasswordError;
    /**
     * Taken from the feature component; submitPasswordChange adds the network subscription here
     * and onDestroy clears it.
     */
    public CompositeDisposable disposables;
    /**
     * Holds the result of the most recent validation. A submit combines all three validators, and
     * each text watcher overwrites it.
     */
    public boolean canSubmit = true;
    public Button changeButton;
    public ProgressBar loader;
    /**
     * Guards the timeout callback so only its first call after onResume opens the welcome-back
     * screen.
     */
    public boolean isTimedOut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        AppUtils.applySplashStyle(this);

        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // The context module must be set on the builder before build(), because the component
        // takes this activity as its context from it.
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();


        ApiModule apiModule = new ApiModule("https://backend.example/API_TOKEN/v1/");
        // The cast to the concrete FeatureComponentImpl is what exposes the provider fields read
        // on the next lines; the ApiModule passed in fixes the base address used by the api
        // service.
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        this.disposables = featureComponent.compositeDisposableProvider.get();

        this.repository = featureComponent.bankingViewModelFactoryProvider.get();
        // Going through ViewModelProviders means the same BankingViewModel instance is returned
        // across configuration changes of this activity.
        viewModel = ViewModelProviders.of(this, this.repository).get(BankingViewModel.class);

        oldPasswordError = findViewById(R.id.tvOldPasswordError);
        newPasswordError = findViewById(R.id.tvNewPasswordError);
        confirmPasswordError = findViewById(R.id.tvConfirmNewPasswordError);

        oldPasswordInput = findViewById(R.id.etOldPassword);
        newPasswordInput = findViewById(R.id.etNewPassword);
        confirmPasswordInput = findViewById(R.id.etConfirmPassword);

        oldPasswordToggle = findViewById(R.id.ivOldPassword);
        confirmPasswordToggle = findViewById(R.id.ivConfirmPassword);
        newPasswordToggle = findViewById(R.id.ivNewPassword);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        Log.i("ChangePasswordTAG", "onClick:-");
        changeButton = findViewById(R.id.bChangePassword);
        ImageView cancel_btn=findViewById(R.id.cancel_btn);
        loader = findViewById(R.id.changeloader);


        oldPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldPasswordVisible = !oldPasswordVisible;
               togglePasswordVisibility(ChangePasswordActivity.this, oldPasswordVisible,oldPasswordInput,oldPasswordToggle);
            }
        });

        confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPasswordVisible = !confirmPasswordVisible;
                togglePasswordVisibility(ChangePasswordActivity.this, confirmPasswordVisible,confirmPasswordInput,confirmPasswordToggle);
            }
        });

        newPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPasswordVisible = !newPasswordVisible;
                togglePasswordVisibility(ChangePasswordActivity.this, newPasswordVisible,newPasswordInput,newPasswordToggle);
            }
        });

        // The current-password check runs before any validation: on a mismatch only the
        // old-password error is shown and submitPasswordChange is never called, so the new and
        // confirm fields are not validated at all.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ChangePasswordTAG", "currentpas:-");
                // Compares the decrypted stored password with the raw typed text, so stray spaces
                // or different letter case count as a mismatch.
                if (!AppUtils.getDecryptedPassword(ChangePasswordActivity.this).equals(oldPasswordInput.getText().toString())){
                    oldPasswordError.setVisibility(View.VISIBLE);
                    oldPasswordError.setText("Incorrect Current Password");

                }
                else {
                    submitPasswordChange();
                }
            }
        });


    }
    /**
     * Static and given the activity only to reach its resources. true removes the transformation
     * method, which shows plain text, and sets the open-eye icon; false restores a
     * PasswordTransformationMethod, which masks the text, and sets the crossed-out icon.
     */
    public static void togglePasswordVisibility(ChangePasswordActivity activity, boolean passwordVisibility, EditText editText, ImageView toggler ) {
         Log.d("ChangePasswordTAG", "onClick: "+passwordVisibility);

        toggler.setImageDrawable(activity.getResources().getDrawable(
                passwordVisibility ? R.drawable.ic_baseline_visibility_24: R.drawable.ic_baseline_visibility_off_24
        ));
        editText.setTransformationMethod(
                passwordVisibility ? null : new PasswordTransformationMethod()
        );

    }

    public void submitPasswordChange() {
        // Uses &= instead of && so all three validators always run and each field shows its own
        // error. For example, a failing old password with a valid new pair still gives false, but
        // the new and confirm errors are refreshed too.
        canSubmit = validateOldPassword(oldPasswordInput.getText().toString());
        canSubmit &= validateNewPassword(newPasswordInput.getText().toString());
        canSubmit &= validateConfirmPassword(confirmPasswordInput.getText().toString());

        // After these watchers are attached, each edit replaces canSubmit with the result for only
        // the field being edited, while it also updates that field's error text.
        oldPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    canSubmit = validateOldPassword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    canSubmit = validateNewPassword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                canSubmit = validateConfirmPassword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Here canSubmit still holds the combined result of the three validator calls above,
        // because none of the watchers has fired yet.
        if (canSubmit) {
            String newPassword = newPasswordInput.getText().toString();
            String oldPassword = oldPasswordInput.getText().toString();
            loader.setVisibility(View.VISIBLE);

            // The inputs and the button are disabled while the request is in flight so a second
            // tap cannot send a duplicate request.
            confirmPasswordInput.setEnabled(false);
            newPasswordInput.setEnabled(false);
            oldPasswordInput.setEnabled(false);

            changeButton.setEnabled(false);
            ServiceContext serviceContext = viewModel.repository;
            // Argument order is username, encrypted new password, encrypted old password; the
            // username is read through the repository's context, not this activity.
            ChangePasswordLoginRequest request = new ChangePasswordLoginRequest(
                    AppUtils.getUsername(serviceContext.context), AppUtils.encrypt(newPassword), AppUtils.encrypt(oldPassword));

            // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
            // delivers both consumers on the main thread, where they may touch views.
            disposables.add(serviceContext.apiService.changePassword(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer() {
                                   @Override
                                   public void accept(Object result) {
                                       RegisterResponse response = (RegisterResponse) result;
                                       loader.setVisibility(View.GONE);

                                       confirmPasswordInput.setEnabled(false);
                                       newPasswordInput.setEnabled(false);
                                       oldPasswordInput.setEnabled(false);

                                       // Success is decided by comparing the response code, still
                                       // in its encoded form, against one fixed value; every other
                                       // code goes to the failure branch.
                                       if (response.getResponse_code().equals("u5Czt7wY7Vw=") ) {
                                           // Stores the new plaintext password through AppUtils,
                                           // so a later current-password check compares against
                                           // the new value.
                                           AppUtils.savePassword(ChangePasswordActivity.this,newPassword);
                                           Toast.makeText(ChangePasswordActivity.this, "Password Successfully Changed", Toast.LENGTH_LONG).show();
                                           oldPasswordError.setText("");
                                           oldPasswordError.setVisibility(View.GONE);

                                           newPasswordError.setText("");
                                           newPasswordError.setVisibility(View.GONE);

                                           confirmPasswordError.setText("");
                                           confirmPasswordError.setVisibility(View.GONE);
                                           loader.setVisibility(View.GONE);
                                           confirmPasswordInput.setText(null);
                                           newPasswordInput.setText(null);
                                           oldPasswordInput.setText(null);
                                           finish();
                                       } else {
                                           loader.setVisibility(View.GONE);

                                           confirmPasswordInput.setEnabled(true);
                                           newPasswordInput.setEnabled(true);
                                           oldPasswordInput.setEnabled(true);

                                           changeButton.setEnabled(true);

                                           // The server message arrives encrypted and is decrypted
                                           // before it is shown.
                                           String message = response.getResponse_message();
                                           String codedMessage = AppUtils.decrypt(message);
                                           Toast.makeText(ChangePasswordActivity.this, codedMessage, Toast.LENGTH_LONG).show();
                                       }
                                   }

                               },
                            new Consumer() {
                                // On a network or stream error the form is only re-enabled; no
                                // message is shown and the error itself is ignored.
                                @Override
                                public void accept(Object throwable) {
                                    loader.setVisibility(View.GONE);

                                    confirmPasswordInput.setEnabled(true);
                                    newPasswordInput.setEnabled(true);
                                    oldPasswordInput.setEnabled(true);

                                    changeButton.setEnabled(true);
                                }

                            }));

        }


    }

    /**
     * Passes only when the text has at least 8 characters. On failure the checks run in order and
     * the last match sets the message, so "" (length 0) ends with "Password is Required" and "abc"
     * with the length message.
     */
    public boolean validateOldPassword(String oldPassword) {
        boolean valid = true;

        if (oldPassword.length() > 7 && !oldPassword.isEmpty()) {

            oldPasswordError.setText("");
            oldPasswordError.setVisibility(View.GONE);

        } else {
            valid = false;
            if (oldPassword.length() <= 7) oldPasswordError.setText("Password must be at least 8 characters");
            if (oldPassword.isEmpty()) oldPasswordError.setText("Password is Required");
            oldPasswordError.setVisibility(View.VISIBLE);

        }
        return valid;
    }

    /**
     * Passes when the text is non-empty, has at least 8 characters and an uppercase letter, and
     * both the new and confirm widgets hold equal text. The match is read from the widgets, not
     * from the argument.
     */
    public boolean validateNewPassword(String password) {
        boolean valid = true;

        if (!password.isEmpty() && password.length() > 7 && password.matches(".*[A-Z].*") && AppUtils.getText(newPasswordInput).equals(AppUtils.getText(confirmPasswordInput))) {

            newPasswordError.setText("");
            newPasswordError.setVisibility(View.GONE);
            // On a pass the confirm field's error is cleared as well, so fixing one field also
            // removes the mismatch message shown under the other.
            if (AppUtils.getText(newPasswordInput).equals(AppUtils.getText(confirmPasswordInput))) {
                if (!AppUtils.getText(confirmPasswordInput).isEmpty() && !AppUtils.getText(newPasswordInput).isEmpty()) {
                    confirmPasswordError.setText("");
                    newPasswordError.setText("");

                    confirmPasswordError.setVisibility(View.GONE);
                    newPasswordError.setVisibility(View.GONE);
                }
            }

        } else {
            valid = false;
            // Later checks overwrite earlier messages, so the priority is: empty, then mismatch,
            // then no lowercase, then no uppercase, then length. For example, "Abcdefgh" against a
            // confirm of "Abcdefg" shows "Passwords do not match", and "abcdefgh" against itself
            // shows the uppercase message.
            if (password.length() <= 7) newPasswordError.setText("Password must be at least 8 characters");
            if (!password.matches(".*[A-Z].*")) newPasswordError.setText("Password Must contain at least one uppercase letter");
            // The lowercase check only picks the message; it is not part of the pass condition
            // above.
            if (!password.matches(".*[a-z].*")) newPasswordError.setText("Password Must contain at least one letter");
            if (!AppUtils.getText(newPasswordInput).equals(AppUtils.getText(confirmPasswordInput))) {
                // The mismatch message needs both fields non-empty, so while confirm is still
                // empty a short new password keeps its own message.
                if (!AppUtils.getText(confirmPasswordInput).isEmpty() && !AppUtils.getText(newPasswordInput).isEmpty())
                    newPasswordError.setText("Passwords do not match");
            }
            if (password.isEmpty()) newPasswordError.setText("New Password is Required");
            newPasswordError.setVisibility(View.VISIBLE);

        }
        return valid;
    }

    /**
     * Mirrors validateNewPassword with the messages placed under the confirm field, and on a pass
     * it also clears the new field's error.
     */
    public boolean validateConfirmPassword(String confirmPassword) {
        boolean valid = true;

        if (!confirmPassword.isEmpty() && confirmPassword.length() > 7 && confirmPassword.matches(".*[A-Z].*") && AppUtils.getText(newPasswordInput).equals(AppUtils.getText(confirmPasswordInput))) {

            confirmPasswordError.setText("");
            confirmPasswordError.setVisibility(View.GONE);
            if (AppUtils.getText(newPasswordInput).equals(AppUtils.getText(confirmPasswordInput))) {
                if (!AppUtils.getText(confirmPasswordInput).isEmpty() && !AppUtils.getText(newPasswordInput).isEmpty()) {
                    confirmPasswordError.setText("");
                    newPasswordError.setText("");


                    confirmPasswordError.setVisibility(View.GONE);
                    newPasswordError.setVisibility(View.GONE);
                }
            }

        } else {
            // As in validateNewPassword, the last matching check wins: empty beats mismatch, which
            // beats the lowercase, uppercase and length messages.
            valid = false;
            if (confirmPassword.length() <=7) confirmPasswordError.setText("Password must be at least 8 characters");
            if (!confirmPassword.matches(".*[A-Z].*")) confirmPasswordError.setText("Password Must contain at least one uppercase letter");
            if (!confirmPassword.matches(".*[a-z].*")) confirmPasswordError.setText("Password Must contain at least one letter");
            if (!AppUtils.getText(newPasswordInput).equals(AppUtils.getText(confirmPasswordInput))) {
                if (!AppUtils.getText(confirmPasswordInput).isEmpty() && !AppUtils.getText(newPasswordInput).isEmpty())
                    confirmPasswordError.setText("Passwords do not match");
            }


            if (confirmPassword.isEmpty()) confirmPasswordError.setText("Confirm Password is Required");

            confirmPasswordError.setVisibility(View.VISIBLE);

        }
        return valid;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isTimedOut  = false;
        // Restart the inactivity watchdog; on timeout the user is sent to the welcome-back screen
        long timeoutMl = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timedOut) {
                if (!isTimedOut) {
                    startActivity(new Intent(ChangePasswordActivity.this, WelcomeBackActivity.class));
                    finish();
                }

                isTimedOut = true;
            }
        };
        // Both values are static fields of the worker, so whichever activity resumed last owns the
        // timeout and the callback.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMl;
        TimedDogXWorker.timeoutCallback = timeoutCallback;

        OneTimeWorkRequest con = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);

        WorkManager.getInstance(this).enqueue(con);


    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }
}
