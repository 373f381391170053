/*
 * Collects the rest of a new user's profile and submits it in one request: security question and
 * answer, date of birth, state, gender and the BVN field. onCreate builds the injected view model
 * and a shared CompositeDisposable, wires the widgets, and loads the question list off the main
 * thread into ProfileListHandler. Values arrive through the callbacks accept, onValue and
 * onItemSelected, which store the state, the date of birth and the question id. completeSignUp
 * reads those fields when the button is pressed. The reply's response code chooses among three
 * outcomes, and showError shows a timed banner for each message.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.CompleteSignUpRequestt;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteProfileResponse;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;

import app.util2.AppHelper;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.CompleteProfileErrorHandler;
import app.ui.handlers.CompleteProfileRunnable;
import app.ui.handlers.ProfileListHandler;
import app.transfer.adapters.QuestionSpinnerAdapter;
import app.dialog.DatePickerHelper;
import app.dialog.LoadingOverlay;
import app.dialog2.StateSelectionSheet;
import app.util.AppUtils;
import app.util.PairCallback;
import app.util.ValueCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompleteProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, PairCallback, ValueCallback {
    public EditText questionEdit, answerEdit, bvnEdit, dobEdit;
    public Spinner questionSpinner;
    public Button changePasswordButton;

    public BankingViewModel viewModel;
    public BankingViewModelFactory baseViewModelFactory;
    /**
     * All three stay null until their callback or checkbox click sets them; completeSignUp sends
     * whatever they hold at click time, null included.
     */
    public String stateName, questionId, gender;
    public CheckBox maleCheck, femaleCheck;
    public CompositeDisposable compositeDisposable;
    public LoadingOverlay progressDialog;
    public QuestionSpinnerAdapter questionAdapter;

    public List<LoginResponse.DataBean.QuestionsBean> questions;

    public View stateSpinnerView;
    public TextView stateText;
    public View dobView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_signup);
        AppUtils.applySplashStyle(this);
        DaggerAppComponent.Builder builder2;
        AppComponent component2;

        // The component gets only a context module here. The feature component built from it with
        // an ApiModule supplies both the view-model factory and the disposable container used by
        // every subscription in this screen.
        builder2 = DaggerAppComponent.builder();
        builder2.contextModule = new ContextModule(this);
        component2 = builder2.build();

        ApiModule apiModule = new ApiModule("https://api.app.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) component2).createFeatureComponent(apiModule);

        baseViewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        compositeDisposable = featureComponent.compositeDisposableProvider.get();
        // ViewModelProviders keys the BankingViewModel to this activity, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this, baseViewModelFactory).get(BankingViewModel.class);

        List<String> bankList = new ArrayList<>();
        questions = new ArrayList<>();

        progressDialog = new LoadingOverlay(this);
        questionEdit = findViewById(R.id.question);
        answerEdit = findViewById(R.id.answer_edit);
        changePasswordButton = findViewById(R.id.change_password_btn);
        bvnEdit = findViewById(R.id.bvn_edit);
        dobEdit = findViewById(R.id.dob_edit);
        dobView = findViewById(R.id.dob_view);
        stateText = findViewById(R.id.state_spinner_txt);
        stateSpinnerView = findViewById(R.id.state_spinner_edit);
        questionSpinner = findViewById(R.id.confirm_password_edit);
        maleCheck = findViewById(R.id.male_check);
        femaleCheck = findViewById(R.id.female_check);

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole handler is skipped when the running package name differs, so the
                // button then does nothing.
                if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                    // Username and token are read from the launching Intent on every click;
                    // completeSignUp encrypts the username but sends the token as received.
                    String username = getIntent().getStringExtra("username");
                    String token = getIntent().getStringExtra("token");

                    // An empty or very short BVN is accepted; a partial one is rejected
                    if (AppUtils.getText(bvnEdit).length() > 2 && AppUtils.getText(bvnEdit).length() <= 10)
                        AppUtils.showError(CompleteProfileActivity.this, "BVN cannot be less than 11 digits");

                    else
                        completeSignUp(username, token);
                }
            }
        });
        Log.i("TAG", "onClick: " + AppUtils.getUsername(this));

        stateSpinnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is created and shown on every tap.
                StateSelectionSheet dialog2 = new StateSelectionSheet();
                dialog2.show(getSupportFragmentManager(), "stateDialogFragment");
            }
        });

        questionSpinner.setOnItemSelectedListener(this);

        dobView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The `true` flag and this activity are passed on; the chosen date is written to
                // dobEdit by onValue.
                DatePickerHelper datePickerHelper = new DatePickerHelper(CompleteProfileActivity.this, true);
                datePickerHelper.show();
            }
        });

        // Together the two checkboxes act as a radio pair: checking one unchecks the other, and
        // gender becomes "1" for male or "0" for female.
        maleCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleCheck.setChecked(false);
                AppUtils.hideKeyboard(CompleteProfileActivity.this);
                gender = "1";
            }
        });

        femaleCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleCheck.setChecked(false);
                AppUtils.hideKeyboard(CompleteProfileActivity.this);
                gender = "0";
            }
        });

        // Results go to ProfileListHandler and errors go to CompleteProfileErrorHandler, both
        // bound to this activity. The subscription is kept in compositeDisposable so that onStop
        // can cancel it.
        compositeDisposable.add(viewModel.repository.dataStore.getQuestions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ProfileListHandler(this), new CompleteProfileErrorHandler(this)));
    }

    @Override
    public void onStop() {
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                // clear() cancels pending work but leaves the container usable, unlike dispose(),
                // so a later completeSignUp can still add to it.
                compositeDisposable.clear();
            }
        }
        super.onStop();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int viewId = adapterView.getId();
        Object item = adapterView.getItemAtPosition(i);

        // Only the id state_spinner_edit takes the state branch. Every other view id is treated as
        // the question spinner, and its item is cast to QuestionsBean.
        if (viewId == R.id.state_spinner_edit) {
            stateName = ((LoginResponse.DataBean.StatesBean) item).getState();
            AppHelper.logAppended(AppHelper.newBuilder("onItemSelected: "), stateName, "TAG");
        } else {
            questionId = ((LoginResponse.DataBean.QuestionsBean) item).getQuestion_id();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void completeSignUp(final String username, final String token) {
        // The overlay stays up until one of the three reply branches or the error consumer
        // dismisses it.
        progressDialog.showWithMessage("");

        // The username, question text, date of birth, gender, BVN and answer are encrypted. The
        // token, stateName and questionId are sent as held.
        CompleteSignUpRequestt request = new CompleteSignUpRequestt(AppUtils.encrypt(username), token, stateName,
                AppUtils.encrypt(AppUtils.getText(questionEdit)), AppUtils.encrypt(AppUtils.getText(dobEdit)),
                AppUtils.encrypt(gender), questionId, AppUtils.encrypt(AppUtils.getText(bvnEdit)),
                AppUtils.encrypt(AppUtils.getText(answerEdit)));

        compositeDisposable.add(viewModel.repository.apiService.completeSignup(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseHandler() {
                    @Override
                    public void accept(Object o) {
                        // The cast assumes completeSignup emits a CompleteProfileResponse.
                        CompleteProfileResponse response = (CompleteProfileResponse) o;
                        // The code is compared with fixed encoded strings. On this branch three
                        // profile values from the reply are saved and the message is shown with a
                        // "Su" prefix, so showError styles it as success. 300 ms later
                        // CompleteProfileRunnable runs; `this` here is the anonymous
                        // ResponseHandler, not the activity.
                        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                            AppUtils.saveBvnStatus(CompleteProfileActivity.this, response.getData().getProfile().getBvn_configuration_status());
                            AppUtils.saveConfigureBvnStatus(CompleteProfileActivity.this, response.getData().getProfile().getConfigure_bank_bvn());
                            AppUtils.saveBvnStatusMessage(CompleteProfileActivity.this, response.getData().getProfile().getBvn_configuration_msg());

                            progressDialog.dismiss();
                            showError(AppHelper.newBuilder("Su").append(AppUtils.decrypt(response.getResponse_message())).toString());
                            new Handler().postDelayed(new CompleteProfileRunnable(this, response), 300);
                        } else if (response.getResponse_code().equals("Qlm8RzSfGhk=")) {
                            progressDialog.dismiss();
                            // The profile is marked "Complete", and finish() removes this screen
                            // so Back does not return to it.
                            startActivity(new Intent(CompleteProfileActivity.this, DashboardDefaultActivity.class));
                            AppUtils.saveProfile(CompleteProfileActivity.this, "Complete");
                            finish();
                        } else {
                            // For any other code, the server's decrypted message is shown as an
                            // error and stays on this screen.
                            progressDialog.dismiss();
                            showError(AppUtils.decrypt(response.getResponse_message()));
                            Log.i("TAG", "accept: Here" + AppUtils.decrypt(response.getResponse_message()));
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // A failed call is logged, the overlay is dismissed, and the user sees
                        // only a generic message.
                        Throwable throwable = (Throwable) o;
                        AppHelper.logThrowable(throwable, AppHelper.newBuilder("accept: "), "TAG");
                        progressDialog.dismiss();
                        showError("An Error Occurred");
                    }
                }));
    }

    // Shows a banner for 3.2 seconds; a message starting with "Su" is shown as a success
    public void showError(String message) {
        // Each call looks the banner views up again. The delayed task restores the red background,
        // so a success banner turns the next plain message back to red.
        AppUtils.hideKeyboard(this);
        final TextView errorText = findViewById(R.id.error_txt);
        final ConstraintLayout errorLayout = findViewById(R.id.error_lyt);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(message);
        if (message.startsWith("Su")) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setBackgroundColor(getResources().getColor(R.color.sucess));
            // The "Su" marker is stripped after the full text was set, so "SuProfile saved" is
            // displayed as "Profile saved".
            errorText.setText(message.substring(2));
        }
        // The attention animation runs for 500 ms, well within the 3200 ms the banner stays
        // visible.
        AnimatorSet set = AnimationUtils.createAttentionAnimator(errorLayout);
        set.setDuration(500L);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorText.setText(" ");
                errorLayout.setVisibility(View.GONE);
                errorText.setBackgroundColor(getResources().getColor(R.color.red));
            }
        }, 3200L);
    }

    @Override
    public void onValue(String value) {
        // The date string goes straight into dobEdit; completeSignUp reads and encrypts it from
        // there.
        dobEdit.setText(value);
    }

    @Override
    public void accept(String firstPart, String secondPart) {
        // stateName keeps the value as received and is sent that way in the request; only the
        // label shows the decrypted form. secondPart is not used.
        stateName = firstPart;
        stateText.setText(AppUtils.decrypt(firstPart));
    }

    /** The completion reply handler; CompleteProfileRunnable reaches the screen through it. */
    public abstract class ResponseHandler implements Consumer {
        /**
         * The handler holds this activity reference.
         */
        public final CompleteProfileActivity activity = CompleteProfileActivity.this;
    }
}
