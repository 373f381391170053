/*
 * Lists saved beneficiaries on a screen with two panels, switched by tapping two header texts that
 * swap which panel is visible and which text is highlighted green. onCreate builds the Dagger
 * feature component to get the view-model factory and a CompositeDisposable. It then starts the
 * load through BankingViewModel.saveBenefit and passes the result and any error to handler objects
 * that are given this activity. onResume arms an idle timeout through static fields of
 * TimedDogXWorker. onDestroy clears the disposables so that a result arriving after the screen
 * closes is dropped.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.SavedBeneficiaryAdapter2;
import app.ui.handlers.BeneficiaryErrorHandler2;
import app.ui.handlers.BeneficiaryLoadedHandler;
import app.ui.handlers.BeneficiaryNoOpListener;
import app.util.BaseActivity;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BeneficallyActivity extends BaseActivity {

    public RecyclerView packageRecycler;
    /**
     * Both lists start empty in onCreate; bankBeneficiaries is the list passed to
     * SavedBeneficiaryAdapter2 together with a no-op click listener.
     */
    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> bankBeneficiaries;
    public List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> vuvaaBeneficiaries;
    public static final int DEFAULT_TAB = 0;
    public TextView noRecordText, bankAccountText, vuvaaAccountSwitchText;
    public TextView noRecordVuvaaText;
    public SavedBeneficiaryAdapter2 beneficiaryAdapter;
    public BankingViewModelFactory apiService;
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;
    public ProgressBar loader;
    public Boolean loaded;
    public ConstraintLayout vuvaaLayout, bankLayout;
    /**
     * Set to false on each onResume and to true after the timeout callback first fires, so one
     * armed timeout navigates away at most once.
     */
    public boolean stopped;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefical);
        // A component is built for each activity, with this activity as its context; the feature
        // component adds the API module, and its providers supply the factory and the disposable
        // container used below.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_PATH_TOKEN/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
          (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        apiService = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        // ViewModelProviders scopes the BankingViewModel to this activity and asks the injected
        // factory to create it only when none exists yet.
        viewModel =  ViewModelProviders.of(this, apiService).get(BankingViewModel.class);
        packageRecycler = findViewById(R.id.package_recycler);
        RecyclerView packageRecycler2 = findViewById(R.id.package_recycler_vuvaa);
        loader = findViewById(R.id.beneloader);
        loader = findViewById(R.id.beneloader);
        loader = findViewById(R.id.beneloader);
        noRecordText = findViewById(R.id.norecord);
        noRecordVuvaaText = findViewById(R.id.norecordVuvaa);
         loaded = false;
        vuvaaLayout = findViewById(R.id.vuvaa_lyt);
        bankLayout = findViewById(R.id.bank_lyt);
        vuvaaAccountSwitchText = findViewById(R.id.vuvaa_account_switch);
        bankAccountText = findViewById(R.id.bankaccount);
        bankBeneficiaries = new ArrayList<>();
        vuvaaBeneficiaries = new ArrayList<>();

        beneficiaryAdapter = new SavedBeneficiaryAdapter2(this,bankBeneficiaries, BeneficiaryNoOpListener.INSTANCE);
        findViewById(R.id.back_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping vuvaa_account_switch shows vuvaaLayout, hides bankLayout and turns that text
        // green on white text; the bank listener below does the mirror image and also makes
        // packageRecycler visible.
        findViewById(R.id.vuvaa_account_switch).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                vuvaaLayout.setVisibility(View.VISIBLE);
                bankLayout.setVisibility(View.GONE);
                vuvaaAccountSwitchText.setBackgroundColor(getResources().getColor(R.color.green));
                vuvaaAccountSwitchText.setTextColor(getResources().getColor(R.color.white));
                bankAccountText.setBackgroundColor(getResources().getColor(R.color.white));
                bankAccountText.setTextColor(getResources().getColor(R.color.black));

            }
        });
        findViewById(R.id.bankaccount).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                vuvaaLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.VISIBLE);
                packageRecycler.setVisibility(View.VISIBLE);

                vuvaaAccountSwitchText.setBackgroundColor(getResources().getColor(R.color.white));
                vuvaaAccountSwitchText.setTextColor(getResources().getColor(R.color.black));
                bankAccountText.setBackgroundColor(getResources().getColor(R.color.green));
                bankAccountText.setTextColor(getResources().getColor(R.color.white));

            }
        });
        // The load runs on the io scheduler and is observed on the main thread because the
        // handlers are given this activity. onDestroy clears it if the screen closes before the
        // result arrives.
        disposables.add(viewModel.saveBenefit()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new BeneficiaryLoadedHandler(this), new BeneficiaryErrorHandler2(this)));
        loaded.booleanValue();
    }
    

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        // The helper receives 120 seconds and the 1000L factor, and its result is stored as
        // TimedDogXWorker's timeout in milliseconds; because the timeout and the callback are
        // static, the screen that resumed last replaces any earlier values.
        int timeoutInSeconds = 2 * 60;
        long timeoutInMillis = AppHelper.logPairsAndMultiply(timeoutInSeconds,1000L, "TimeoutBuilder", "MILLISECONDS","TimeoutBuilder", "SECONDS","TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean isRunning) {
                // The first firing opens WelcomeBackActivity and finishes this screen; stopped is
                // then true, so later firings do nothing until the next onResume resets it.
                if (!stopped){
                    startActivity(new Intent(BeneficallyActivity.this, WelcomeBackActivity.class));
                    finish();
                }

                stopped = true;

            }
        };
        // Both static assignments come before the enqueue, so they are in place when the new work
        // request is submitted; a fresh request is enqueued on every resume.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutInMillis;
        TimedDogXWorker.timeoutCallback = callback;
        WorkManagerImpl.getInstance(this)
          .enqueue((WorkRequest) AppHelper.buildFor(TimedDogXWorker.class));
    }


    @Override
    public void onDestroy() {
        // clear disposes the pending saveBenefit subscription from onCreate; the guard skips a
        // container that is null or already disposed.
        if (disposables != null && !disposables.isDisposed()) disposables.clear();
        super.onDestroy();
    }
}
