/*
 * Fetches the list of insurance merchants and shows it in a vertical list. A shimmer placeholder
 * appears while loading, and an error panel with a reload button appears on failure. onCreate
 * builds the Dagger components to get the view model factory and a CompositeDisposable, binds the
 * views and calls loadMerchants. The reload button calls loadMerchants again. Each subscription is
 * added to disposables, which onDestroy clears. onResume arms a ten-minute inactivity worker whose
 * callback opens the welcome-back screen.
 */
package com.dalverix.vuvaalifestyle.view.insure;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.di.component.DaggerAppComponent.FeatureComponentImpl;
import app.repository.ServiceContext;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.insure.adapter.MerchantAdapter;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.MerchantsWithProductsRequest;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import com.dalverix.vuvaalifestyle.view.insure.model.ServiceMerchantResponse;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InsuranceActivity extends BaseActivity {

    public CompositeDisposable disposables;
    public BankingViewModel viewModel;
    public BankingViewModelFactory viewModelFactory;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public ConstraintLayout errorLayout;
    /**
     * Ensures the timeout callback acts at most once per resume. onResume resets it each time a
     * new callback is installed.
     */
    public boolean redirected;

    /**
     * Puts the screen into its loading state, then sends the request. Both consumers touch views,
     * which observeOn(mainThread) allows. Each call adds a new subscription to disposables, so
     * repeated reloads are all cancelled together on destroy.
     */
    public void loadMerchants() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        errorLayout.setVisibility(View.GONE);

        ServiceContext repository = viewModel.repository;
        MerchantsWithProductsRequest request = new MerchantsWithProductsRequest("qjqG2LcB0BA=");
        // subscribeOn(Schedulers.io()) moves the network call off the main thread wherever it sits
        // in the chain. observeOn only affects the steps after it, which here are the two
        // consumers.
        disposables.add(repository.apiService.getServiceMerchants(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ServiceMerchantResponse>() {
                    @Override
                    public void accept(ServiceMerchantResponse response) {
                        // Only an exact match with this encoded code counts as success. Any other
                        // code takes the error branch, even though the request itself completed.
                        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                            recyclerView.setVisibility(View.VISIBLE);
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);

                            // Each success builds a fresh adapter and layout manager, so a reload
                            // replaces the whole list rather than appending to it.
                            MerchantAdapter adapter = new MerchantAdapter(
                                    InsuranceActivity.this, response.getData().getMerchants());

                            recyclerView.setLayoutManager(new LinearLayoutManager(InsuranceActivity.this));
                            recyclerView.setAdapter(adapter);
                            errorLayout.setVisibility(View.GONE);

                        } else {
                            // The error panel is shown and the shimmer is stopped and hidden along
                            // with the list. The response message is decoded only for the log.
                            errorLayout.setVisibility(View.VISIBLE);
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmer();
                            recyclerView.setVisibility(View.GONE);
                            Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parsing failures end up in the same UI state as a
                        // non-success code. Without this consumer, an error would reach RxJava's
                        // global handler, which by default crashes the app.
                        errorLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();
                        recyclerView.setVisibility(View.GONE);
                        Log.i("TAG", "accept: " + throwable.getMessage());
                    }
                }));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any of the findViewById calls below.
        setContentView(R.layout.i_main);
        AppUtils.applySplashStyle(this);

        // The components are built anew on every creation. The feature component supplies both the
        // factory and the disposable container that loadMerchants adds to.
        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();
        FeatureComponentImpl featureComponent = (FeatureComponentImpl) appComponent
                .createFeatureComponent(new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/"));
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        // The factory is only used when no BankingViewModel exists yet for this activity. After a
        // configuration change, the retained instance is returned.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(BankingViewModel.class);

        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);

        recyclerView = findViewById(R.id.bulk_bank_benefit_group);
        errorLayout = findViewById(R.id.error_empty);
        shimmerLayout = findViewById(R.id.service_shimmer);

        // loadMerchants touches recyclerView, errorLayout and shimmerLayout right away, so those
        // three must be bound before this call.
        loadMerchants();

        // Reload sends the same request again with the same fixed arguments.
        findViewById(R.id.e_load_reload).setOnClickListener(view -> loadMerchants());

    }


    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // Cleared before the new callback is created, so that callback can redirect once.
        redirected = false;
        // ten minutes, in milliseconds
        long timeout = 10 * 60 * 1000L;

        // On timeout, opens WelcomeBackActivity and finishes this screen. Later timeouts find
        // redirected already true and do nothing. The isCurrentActivityClosed argument is not
        // consulted.
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean isCurrentActivityClosed) {
                if (!redirected) {
                    startActivity(new Intent(InsuranceActivity.this, WelcomeBackActivity.class));
                    finish();
                }
                redirected = true;
            }
        };

        // Both values are static fields on the worker, so they are shared process-wide. The screen
        // resumed most recently replaces any callback installed earlier.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = callback;
        // Each resume enqueues another one-time request to WorkManager, and this method cancels
        // none that were queued before.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        WorkManager.getInstance(this).enqueue(workRequest);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing on destroy cancels an in-flight request, so its callbacks do not touch views
        // after the screen closes.
        if (disposables != null && !disposables.isDisposed())
            disposables.clear();
    }
}
