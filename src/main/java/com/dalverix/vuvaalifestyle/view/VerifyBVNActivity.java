/*
 * Asks for a BVN and sends it, together with the username and password, to the banking API.
 * onCreate gets the view model and disposables through Dagger and shows the skip button only when
 * a non-empty "username" extra arrives. It attaches the bvnbtn listener only when the package name
 * matches. submitBvn shows a loading overlay and passes replies to VerifyBvnResponseHandler and
 * errors to VerifyBvnErrorHandler, both built with this activity. onResume arms the shared
 * inactivity timer with VerifyBvnTimeoutCallback, and onDestroy disposes pending requests.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyBVNRequest;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.ui.handlers.DashboardClickListener;
import app.ui.handlers.VerifyBvnBackClickListener;
import app.ui.handlers.VerifyBvnClickListener;
import app.ui.handlers.VerifyBvnErrorHandler;
import app.ui.handlers.VerifyBvnResponseHandler;
import app.ui.handlers.VerifyBvnTimeoutCallback;
import app.dialog.LoadingOverlay;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class VerifyBVNActivity extends BaseActivity {


    public EditText bvnEditText;
    public Button skipButton;
    /**
     * Set true only when a non-empty username extra is present; otherwise it stays false.
     */
    public boolean usernameProvided = false;
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public LoadingOverlay loadingDialog;
    /**
     * Reset to false on each resume; nothing else in this class sets it.
     */
    public boolean timeoutHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_bvnactivity);
        AppUtils.applySplashStyle(this);

        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        disposables = featureComponent.compositeDisposableProvider.get();
        repository = featureComponent.bankingViewModelFactoryProvider.get();
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);

        findViewById(R.id.toolbar).setOnClickListener(new VerifyBvnBackClickListener(this));

        loadingDialog = new LoadingOverlay(this);
        bvnEditText = findViewById(R.id.bvn_edit);
        skipButton = findViewById(R.id.bvnSkip);
        Log.d("VerifyBVNActivityTAG", AppHelper.newBuilder("onCreate: ").append(getPackageName()).toString());
        // With any other package name, neither the skip button nor the bvnbtn listener is set up,
        // and the skip button keeps its layout visibility.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            // The null check comes first, so isEmpty is never called on a missing extra.
            boolean hasUsername = getIntent().getStringExtra("username") != null && !getIntent().getStringExtra("username").isEmpty();
            if (hasUsername) {
                skipButton.setVisibility(View.VISIBLE);
                Log.d("VerifyBVNActivityTAG", "onCreate: " + getIntent().getStringExtra("username"));
                usernameProvided = true;

                skipButton.setOnClickListener(new DashboardClickListener(this));
            } else {
                skipButton.setVisibility(View.GONE);
            }

            findViewById(R.id.bvnbtn).setOnClickListener(new VerifyBvnClickListener(this));
        }
    }

    public void submitBvn(String username, String bvn, String password) {
        // The cache flag is cleared before sending, whatever the reply turns out to be.
        AppUtils.saveCacheFlag(this, false);
        loadingDialog.showWithMessage("Sending BVN");
        // Calls the API service on the view model's repository directly rather than through a view
        // model method.
        ServiceContext serviceContext = viewModel.repository;
        // Only the password goes through AppUtils.encrypt; the username and BVN are sent as given.
        VerifyBVNRequest request = new VerifyBVNRequest(username, AppUtils.encrypt(password), bvn);
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets both
        // handlers update the overlay and views.
        disposables.add(serviceContext.apiService.configureBvn(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new VerifyBvnResponseHandler(this), new VerifyBvnErrorHandler(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        timeoutHandled = false;
        long timeoutMillis = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        // Unlike the other two screens, the timeout action lives in a separate class that receives
        // this activity.
        VerifyBvnTimeoutCallback timeoutCallback = new VerifyBvnTimeoutCallback(this);
        // These are static fields shared by every screen that arms the timer, so the screen that
        // resumed last sets them.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    protected void onDestroy() {
        // Disposes any BVN request still pending, so the handlers do not run against a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }


}
