/*
 * Fetches the products of one insurance provider group and shows them in a horizontal list. A
 * shimmer placeholder appears while loading, and an error panel with a reload button appears on
 * failure. onCreate builds the Dagger components for the view model factory and disposable
 * container, and loads the group icon from the intent. It then reads the group id and name only
 * when the package name matches, binds the shimmer, and calls loadProducts, which reload repeats
 * with the same group id. The group id and the still-encoded image URL are handed to
 * ProviderProductAdapter. onResume arms the ten-minute inactivity worker, and onDestroy disposes
 * pending requests.
 */
package com.dalverix.vuvaalifestyle.view.insure;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import app.insure.adapter.ProviderProductAdapter;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.insure.model.ProviderProductRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ProviderProductResponse;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InsuranceActivityDetails extends BaseActivity {

    public BankingViewModel viewModel;
    public RecyclerView recyclerView;
    public TextView titleText;
    public ImageView iconImage;
    public ConstraintLayout errorLayout;
    public ShimmerFrameLayout shimmerLayout;
    public CompositeDisposable disposables;
    /**
     * The image URL exactly as it came in the intent, still encoded. It is decoded only for the
     * header icon and passed unchanged to the adapter.
     */
    public String imageUrl;
    /**
     * Ensures the timeout callback redirects at most once per resume. onResume resets it.
     */
    public boolean redirected;
    public BankingViewModelFactory viewModelFactory;

    /**
     * Needs shimmerLayout, errorLayout and recyclerView bound first, and onCreate binds
     * shimmerLayout just before the first call. Results and errors are handled on the main thread,
     * and every subscription goes into disposables.
     */
    public void loadProducts(String groupId) {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        errorLayout.setVisibility(View.GONE);

        ServiceContext repository = viewModel.repository;
        // The request combines a fixed encoded string, the group id from the intent, and the
        // username read through the repository's context.
        ProviderProductRequest request = new ProviderProductRequest("qjqG2LcB0BA=", groupId,
                AppUtils.getUsername(repository.context));
        // subscribeOn(Schedulers.io()) runs the call in the background regardless of its position.
        // observeOn(mainThread) lets both consumers update views.
        disposables.add(repository.apiService.getInsuranceProviderProducts(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ProviderProductResponse>() {
                    @Override
                    public void accept(ProviderProductResponse response) {
                        // Only an exact match with this encoded code is treated as success. Every
                        // other code falls through to the error panel.
                        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {

                            recyclerView.setVisibility(View.VISIBLE);
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);

                            // The adapter receives the group id and the encoded image URL along
                            // with the product data, so each item can refer back to its group.
                            ProviderProductAdapter adapter = new ProviderProductAdapter(
                                    groupId, InsuranceActivityDetails.this, imageUrl, response.getData());

                            // HORIZONTAL and not reversed, so products scroll sideways in the
                            // order the response lists them. A new layout manager and adapter on
                            // each success replace the previous list.
                            recyclerView.setLayoutManager(new LinearLayoutManager(
                                    InsuranceActivityDetails.this,
                                    LinearLayoutManager.HORIZONTAL, false));

                            recyclerView.setAdapter(adapter);
                            errorLayout.setVisibility(View.GONE);
                        } else {
                            // Same end state as a request failure: the error panel is visible and
                            // the shimmer and list are hidden. The response message is decoded
                            // only for logging.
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
                        // Network and parsing errors end here. Without this consumer, RxJava's
                        // global handler would receive the error and by default crash the app.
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
        setContentView(R.layout.i_deails);
        AppUtils.applySplashStyle(this);

        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();
        FeatureComponentImpl featureComponent = (FeatureComponentImpl) appComponent
                .createFeatureComponent(new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/"));
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(BankingViewModel.class);

        recyclerView = findViewById(R.id.bulk_bank_benefit_group);
        titleText = findViewById(R.id.b_txt);
        errorLayout = findViewById(R.id.error_empty);
        iconImage = findViewById(R.id.bulk_icon);

        imageUrl = getIntent().getStringExtra("img");
        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        // The header icon loads right away from the intent, independent of the product request and
        // the package-name check below.
        Glide.with(this).load(AppUtils.decrypt(imageUrl)).into(iconImage);

        //send request.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            // The group extras, title, shimmer binding, first request and reload handler are all
            // inside this check. If it fails, the title stays unset and no request is sent.
            String groupId = getIntent().getStringExtra("group_id");
            String groupName = getIntent().getStringExtra("group_name");

            titleText.setText(AppUtils.decrypt(groupName));
            shimmerLayout = findViewById(R.id.service_shimmer);
            shimmerLayout.startShimmer();

            loadProducts(groupId);

            // Reload captures the same groupId, so it repeats the exact request for this group.
            findViewById(R.id.e_load_reload).setOnClickListener(view -> loadProducts(groupId));
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // Cleared before the new callback is installed, so that callback can redirect once.
        redirected = false;
        // ten minutes, in milliseconds
        long timeout = 10 * 60 * 1000L;

        // On timeout, hands off to AppUtils.restartToWelcomeBack. Later timeouts find redirected
        // already true and do nothing.
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean isCurrentActivityClosed) {
                if (!redirected) {
                    AppUtils.restartToWelcomeBack(InsuranceActivityDetails.this);
                }
                redirected = true;
            }
        };

        // Static on the worker and shared by all screens that set it, so the last resumed screen's
        // callback wins. Each resume also enqueues another one-time work request.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = callback;
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unlike clear(), dispose() leaves the container disposed, so any subscription added to it
     * afterwards is disposed at once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing on destroy cancels a pending product request, so its callbacks do not update
        // views afterwards.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }
}
