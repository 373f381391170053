/*
 * Lets the user edit profile details. onCreate builds the view model and disposables from the
 * dependency graph and loads the stored login payload through EditProfileLoadHandler, with errors
 * going to EditProfileErrorHandler2. Each control is handed to a listener class that receives this
 * activity. The activity is also a callback target: accept receives a chosen state, onValue a date
 * string, and updateGenderSelection recolors the two gender cards. onResume arms the
 * TimedDogXWorker inactivity watchdog and keeps its callback so onDestroy can release it along
 * with the disposables.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.EditProfileBackClickListener;
import app.ui.handlers.EditProfileErrorHandler2;
import app.ui.handlers.EditProfileLoadHandler;
import app.ui.handlers.EditProfileMaleClickListener;
import app.ui.handlers.EditProfileSubmitClickListener;
import app.ui.handlers.FemaleGenderClickListener;
import app.ui.handlers.StateDialogClickListener;
import app.dialog.DatePickerHelper;
import app.dialog.LoadingOverlay;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util.ValueCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

public class EditProfileActivity extends BaseActivity implements PairCallback, ValueCallback {
    public EditText firstNameEdit, lastNameEdit, residentialAddressEdit, dobEdit, residentialStateEdit;
    public TextView stateText, femaleText, maleText, userImageText;
    public BankingViewModel profileViewModel;
    public CompositeDisposable disposables;
    public LoadingOverlay pickerHelper;
    /**
     * selectedState keeps the raw value passed to accept, while the state field displays its
     * decrypted form.
     */
    public String selectedState, gender;
    public View stateSpinner,  dobView;
    public Button updateButton;
    public CardView femaleCard,maleCard;

    public BankingViewModelFactory repository;

    /**
     * Set once the watchdog has fired so the welcome-back screen starts only once per resume.
     */
    public boolean timedOut;

    /**
     * Callback registered in the latest onResume, kept so onDestroy can pass the same instance to
     * TimedDogXWorker.release.
     */
    private TimedDogXWorker.TimeoutCallback timeoutCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://backend.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        disposables = featureComponent.compositeDisposableProvider.get();
        // The factory is stored in repository in the same expression that builds the view model.
        profileViewModel = ViewModelProviders
                .of(this, repository = featureComponent.bankingViewModelFactoryProvider.get())
                .get(BankingViewModel.class);

        firstNameEdit = findViewById(R.id.etProfileFirstName);
        lastNameEdit = findViewById(R.id.etProfileLastName);
        residentialAddressEdit = findViewById(R.id.etProfileResidentialAddress);
        stateSpinner = findViewById(R.id.state_spinner_edit);
        dobView = findViewById(R.id.dob_view);
        stateText = findViewById(R.id.state_spinner_txt);
        dobEdit = findViewById(R.id.etDOB);
        pickerHelper = new LoadingOverlay(this);
        updateButton = findViewById(R.id.bUpdateProfile);
        userImageText = findViewById(R.id.userimageTxt);
        residentialStateEdit =  findViewById(R.id.etProfileResidentialState);
        maleCard = findViewById(R.id.maleCard);
        femaleCard = findViewById(R.id.femaleCard);
        maleText = findViewById(R.id.tvMale);
        femaleText = findViewById(R.id.tvFemale);

        new ArrayList<>();

        // The payload is read on the io scheduler and delivered to the handlers on the main
        // thread; the subscription is held in disposables until onDestroy.
        disposables.add(profileViewModel.repository.dataStore.getLoginPayload().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new EditProfileLoadHandler(this),new EditProfileErrorHandler2(this)));

        residentialStateEdit.setOnClickListener(new StateDialogClickListener(this));
        maleCard.setOnClickListener(new EditProfileMaleClickListener(this));
        femaleCard.setOnClickListener(new FemaleGenderClickListener(this));

        // A fresh DatePickerHelper is created on every tap.
        dobEdit.setOnClickListener(v -> new DatePickerHelper(this).show());
        updateButton.setOnClickListener(new EditProfileSubmitClickListener(this));
        findViewById(R.id.ivBackButton).setOnClickListener(new EditProfileBackClickListener(this));
    }

    public EditProfileActivity() {
        Calendar.getInstance();
    }



    /**
     * Uses an exact, case-sensitive match: "male" gives the male card a #3747A1 background with
     * white text and the female card the reverse colors. Any other string, such as "Male" or "",
     * leaves both cards white with #3747A1 text, and a null argument throws.
     */
    public void updateGenderSelection(String misc) {
        maleText.setTextColor(misc.contentEquals("male") ? Color.parseColor("#FFFFFF") : Color.parseColor("#3747A1"));
        femaleText.setTextColor(misc.contentEquals("female") ? Color.parseColor("#FFFFFF") : Color.parseColor("#3747A1"));

        maleCard.setCardBackgroundColor(misc.contentEquals("male") ? Color.parseColor("#3747A1") : Color.parseColor("#FFFFFF"));
        femaleCard.setCardBackgroundColor(misc.contentEquals("female") ? Color.parseColor("#3747A1") : Color.parseColor("#FFFFFF"));
    }

    @Override
    public void accept(String s, String s1) {
        // Only the first argument is used; s1 is ignored.
        this.selectedState = s;
        residentialStateEdit.setText(AppUtils.decrypt(s));
    }

    @Override
    public void onValue(String string) {
        dobEdit.setText(string);
    }


    @Override
    public void onResume() {
        super.onResume();
        timedOut = false;
        // Passes 2 * 60 and 1000L, half the first factor CreateVuvaaGroupActivity uses; the result
        // goes into the static timeout field shared with other screens.
        long timeoutMillis = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");
        // schedule the inactivity timeout check
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        // On the first firing after a resume, opens WelcomeBackActivity and finishes this screen;
        // later firings only keep timedOut true.
        TimedDogXWorker.timeoutCallback = timeout -> {
            if (!timedOut) {
                startActivity(new Intent(EditProfileActivity.this, WelcomeBackActivity.class));
                finish();
            }
            timedOut = true;
        };
        OneTimeWorkRequest request = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager
                .getInstance(EditProfileActivity.this)
                .enqueue(request);
        // Read back from the static field right after assignment, so the stored instance is the
        // one this resume registered.
        timeoutCallback = TimedDogXWorker.timeoutCallback;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        // Release happens after pending subscriptions are cleared and before super.onDestroy.
        TimedDogXWorker.release(timeoutCallback);
        super.onDestroy();
    }
}
