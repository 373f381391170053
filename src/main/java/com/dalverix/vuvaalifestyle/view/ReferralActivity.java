/*
 * Shows the user's decrypted username and referral count, both read from stored values, and
 * formats the count as a label such as 1 friend or 3 friends. Toolbar back, pull-to-refresh and
 * sharing are handled by separate listener classes that receive this activity. The view model is
 * built through the Dagger feature component. Each resume arms a WorkManager session timeout that
 * leads to WelcomeBackActivity once.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.ReferralBackClickListener;
import app.ui.handlers.ReferralRefreshListener;
import app.ui.handlers.ReferralShareClickListener;
import app.util.AppUtils;
import app.util.TimeoutActivity;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.util2.AppHelper;

import io.reactivex.disposables.CompositeDisposable;

public class ReferralActivity extends TimeoutActivity
{
    /**
     * View-model factory from the feature component, used to create referralViewModel.
     */
    public BankingViewModelFactory referralRepository;
    public BankingViewModel referralViewModel;
    /**
     * Cleared in onDestroy.
     */
    public CompositeDisposable disposables;
    public boolean sessionExpired;

    public TextView usernameView, referralCountView;
    public Button shareButton;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceBuilder)
    {
        super.onCreate(savedInstanceBuilder);
        setContentView(R.layout.activity_referral);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent component = builder.build();
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl)
                ((DaggerAppComponent) component).createFeatureComponent(new ApiModule("https://api.example/API_KEY/v1/"));
        referralRepository = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();

        referralViewModel = ViewModelProviders
                .of(this, referralRepository).get(BankingViewModel.class);
        AppUtils.applySplashStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar4);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new ReferralBackClickListener(this));

        shareButton = findViewById(R.id.bShare);
        refreshLayout = findViewById(R.id.swfRefereral);

        // Both values are stored encrypted and decrypted here: the username through AppUtils, the
        // count from the referralCount key of MY_PREFS_NAME.
        String username = AppUtils.decrypt(AppUtils.getUsername(this)),
                referrerNumber = AppUtils.decrypt(getSharedPreferences("MY_PREFS_NAME",
                        Context.MODE_PRIVATE).getString("referralCount", ""));

        refreshLayout.setOnRefreshListener(new ReferralRefreshListener(this));

        // Only the exact count 1 takes the singular: 1 gives 1 friend, 3 gives 3 friends and 0
        // gives 0 friends.
        referrerNumber = referrerNumber + " friend" + (referrerNumber.contentEquals("1") ? "" : "s");

        usernameView = findViewById(R.id.tvUsername);
        referralCountView = findViewById(R.id.tvReferralCount);

        referralCountView.setText(referrerNumber);
        usernameView.setText(username);
        // The share listener receives the already decrypted username.
        shareButton.setOnClickListener(new ReferralShareClickListener(this, username));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resetting the flag lets this resume's timeout redirect again.
        sessionExpired = false;
        // 2 * 60 = 120 and 1000L are passed to AppHelper.logPairsAndMultiply, and its result
        // becomes the timeout in milliseconds.
        long timeoutMillis = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS",
                "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback()
        {


            @Override
            public void onTimeout(boolean sessionExpired1)
            {
                // Only the first timeout after a resume opens WelcomeBackActivity and finishes
                // this screen.
                if (!sessionExpired)
                {
                    startActivity(new Intent(ReferralActivity.this, WelcomeBackActivity.class));
                    finish();
                }
                sessionExpired = true;

            }
        };
        // Overwrites the static TimedDogXWorker timeout and callback before enqueueing, so this
        // screen's callback replaces any earlier one.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;

        OneTimeWorkRequest request = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(request);
    }

    @Override
    public void onDestroy() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable.
        disposables.clear();
        super.onDestroy();
    }
}
