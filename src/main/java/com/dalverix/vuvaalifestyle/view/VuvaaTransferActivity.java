/*
 * Fetches the account details that the user transfers funds to and shows them, with retry, copy
 * and close actions wired to separate handler objects. loadTransferDetails reads the stored names
 * and username, encrypts the full name, the username and a merchant id with an AES helper, and
 * sends them in a request whose result and error go to dedicated handlers. onCreate builds the
 * dependencies, binds views and listeners and then makes the first request. onResume arms a
 * two-minute inactivity timeout through static worker fields and a one-off WorkManager job, and
 * the subscriptions gathered in disposables are cleared on destroy.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.VuvaaTransferRequest;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.CopyAccountNumberListener;
import app.ui.handlers.VuvaaAccountResultHandler;
import app.ui.handlers.TransferCloseListener;
import app.ui.handlers.TransferErrorHandler;
import app.ui.handlers.VuvaaTransferClickListener;
import app.util.AesCipher;
import app.util.AppUtils;
import app.util.TimeoutActivity;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class VuvaaTransferActivity extends TimeoutActivity {
    public Button copyButton,  tryAgainButton;
    public ProgressBar loadingBar;
    public LinearLayout fundLayout, noResultLayout;
    public TextView bankNameView, accountNumberView;


    public BankingViewModelFactory repository;
    public BankingViewModel viewModel;
    public String email;
    public String defaultText = "";

    /**
     * Guards the timeout callback so that it opens the welcome-back screen at most once per
     * resume.
     */
    public boolean timeoutHandled;



    /**
     * Collects the account request subscriptions; it is set in onCreate before loadTransferDetails
     * first runs.
     */
    public CompositeDisposable disposables;


    /**
     * Shows the progress bar and hides the no-result panel before each request, so a repeated call
     * starts from a loading state. The result and error handlers receive this activity, which
     * gives them access to its public view fields.
     */
    public void loadTransferDetails()
    {
        loadingBar.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);
        // The stored values are decrypted here; first and last name are then joined with a space
        // and encrypted again as a single customer name.
        String decrypted_name = AppUtils.decrypt(AppUtils.getFirstName(this));
        String customerName = AppUtils.decrypt(AppUtils.getLastName(this));
        // Kept in the public field rather than a local, so anything holding this activity can read
        // the decrypted username.
        this.email = AppUtils.decrypt(AppUtils.getUsername(this));
        // Each value starts empty. If the name encrypts but a later step throws, the name keeps
        // its encrypted form and only the values after it stay empty.
        String name = "";
        String email_address = "";
        String merchant_id = "";
        try {

            AesCipher aesCipher = new AesCipher("YOUR_ENCRYPTION_KEY");
            name = aesCipher.encrypt(decrypted_name + " " + customerName);
            email_address = aesCipher.encrypt(this.email);
            merchant_id = aesCipher.encrypt("YOUR_MERCHANT_ID");
            Log.d("OrbixTransferTAG", "onViewCreated: name: " + decrypted_name + " customer_name: " + customerName  +  " email: " + this.email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is sent even if encryption failed; failed values stay empty
        VuvaaTransferRequest vuvaaTransferRequest = new
                VuvaaTransferRequest();
        vuvaaTransferRequest.setCustomer_name(name);
        vuvaaTransferRequest.setMerchant_id(merchant_id);
        vuvaaTransferRequest.setUsername(email_address);
        AppUtils.hideKeyboard(this);
        // The request goes straight to the repository's API service rather than through a view
        // model method. It runs on the IO scheduler and delivers its result on the main thread, so
        // the handlers can update views.
        disposables.add(viewModel.repository.apiService.getMonnifyAccount(vuvaaTransferRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new VuvaaAccountResultHandler(this), new TransferErrorHandler(this)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vuvaa_transfer);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_bg));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();

        ApiModule apiModule = new ApiModule("https://orbix.example/");
        FeatureComponent featureComponent = appComponent.createFeatureComponent(apiModule);

        // Get ViewModelFactory and CompositeDisposable from FeatureComponent
        this.disposables = featureComponent.compositeDisposable();
        this.repository = featureComponent.bankingViewModelFactory();

        this.viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);

        AppUtils.applySplashStyle(this);


        this.fundLayout = findViewById(R.id.fundLyt);
        loadingBar = findViewById(R.id.pbLoading);
        copyButton = findViewById(R.id.bCopyDetails);
        noResultLayout = findViewById(R.id.noResultLayout);
        tryAgainButton = findViewById(R.id.bTryAgain);
        bankNameView = findViewById(R.id.tvBankName);
        accountNumberView= findViewById(R.id.tvAccountNumber);

        findViewById(R.id.back_ic).setOnClickListener(new TransferCloseListener(this));

                findViewById(R.id.bCopyDetails).setOnClickListener(new CopyAccountNumberListener(this));

        tryAgainButton.setOnClickListener(new VuvaaTransferClickListener(this));

        // Runs only after loadingBar and noResultLayout are bound, because loadTransferDetails
        // changes their visibility straight away.
        loadTransferDetails();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset timeout state (allow callback to be triggered again after resume)
        timeoutHandled = false;

// Configure timeout
        TimedDogXWorker.TimeoutConfig.timeoutMillis = (long)(2 * 60) * 1000L; // 2 minutes


// Set timeout callback
        TimedDogXWorker.timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean b) {
                // Only the first timeout per resume opens the welcome-back screen and finishes
                // this one; the flag set after the check makes later calls do nothing until
                // onResume resets it. The timeout configured above is 2 * 60 * 1000 = 120000
                // milliseconds.
                if (!timeoutHandled) {
                    startActivity(new Intent(VuvaaTransferActivity.this, WelcomeBackActivity.class));
                    VuvaaTransferActivity.this.finish();
                }
                timeoutHandled = true;
            }
        };

// Start the timeout watch
        WorkRequest activityTimeoutWork = new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        // A fresh one-off job is enqueued on every resume. The static timeout value and callback
        // were assigned just before, overwriting values set by any other screen.
        WorkManager.getInstance(VuvaaTransferActivity.this).enqueue(activityTimeoutWork);

    }

    @Override
    public void onDestroy() {
        // Clearing drops a pending account request so its handlers do not run against a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }
}
