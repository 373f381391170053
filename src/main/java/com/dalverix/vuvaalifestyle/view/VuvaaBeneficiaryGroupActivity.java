/*
 * Loads the user's beneficiary groups and shows them in a horizontal list. Shimmer shows while
 * loading, an error layout covers empty, failed or unsuccessful replies, and a button opens the
 * group management screen. The adapter is built once around the groups list. loadGroups empties
 * and refills that same list and notifies the adapter, so the list object must not be replaced.
 * Loads start from onCreate, from the reload icon and from pull-to-refresh. onResume arms the
 * shared inactivity timer, which restarts at the welcome-back screen.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.SavedGroupAdapter2;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VuvaaBeneficiaryGroupActivity extends BaseActivity {

    public RecyclerView groupRecyclerView;
    public SavedGroupAdapter2 groupAdapter;
    public TextView manageGroupButton;
    public ConstraintLayout errorLayout;
    public ImageView reloadImage;
    public TextView errorTextView;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * The adapter holds this same list, so it is only ever cleared and refilled, never reassigned
     * after onCreate.
     */
    public List<GetGroupResponse.DataBean.GroupsBean> groups;
    public CompositeDisposable disposables;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Reset on each resume so that only the first timeout afterwards restarts the app flow.
     */
    public boolean timeoutHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_group);
        setTitle("Group Beneficiary");
        AppUtils.bindCloseButton(findViewById(R.id.back_btn),this);

        AppUtils.applySplashStyle(this);

        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        repository = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);
        groups = new ArrayList<>();
        groupRecyclerView = findViewById(R.id.bulk_bank_benefit_group);
        manageGroupButton = findViewById(R.id.manage_group);
        swipeRefresh = findViewById(R.id.refresh);
        // Opens the management screen whether the button reads its layout text or "Create Group".
        manageGroupButton.setOnClickListener(view -> {
            AppUtils.openActivity(VuvaaBeneficiaryGroupActivity.this, VuvaaBeneficiaryGroupManageActivity.class);
        });
        errorLayout = findViewById(R.id.error_empty);
        reloadImage = findViewById(R.id.e_load_reload);
        errorTextView = findViewById(R.id.error_loading);
        shimmerLayout = findViewById(R.id.service_shimmer);
        AppUtils.bindCloseButton(findViewById(R.id.back_btn),this);




        // loadGroups runs first and shows the shimmer; the error layout is then hidden until the
        // reply decides.
        reloadImage.setOnClickListener(view -> {
            loadGroups();
            errorLayout.setVisibility(View.GONE);
        });

        // Pull-to-refresh hides the list and the error layout before loading. The refreshing state
        // is cleared when loadGroups gets a response or its request fails.
        swipeRefresh.setOnRefreshListener(() -> {
            groupRecyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadGroups();
        });

        // The click lambda is empty, so taps handled through it do nothing on this screen.
        groupAdapter = new SavedGroupAdapter2(this, false, (merchantId, merchantName) -> {
        },groups);
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        groupRecyclerView.setAdapter(groupAdapter);

        // Load groups when activity created
        loadGroups();
    }

    public void loadGroups() {
        shimmerLayout.setVisibility(View.VISIBLE);
        // The list is cleared and the adapter notified before the request, so old groups vanish
        // while the shimmer shows; a failed load leaves the list empty.
        groups.clear();
        groupAdapter.notifyDataSetChanged();
        shimmerLayout.startShimmer(); // Start shimmer

        disposables.add(viewModel.getBeneficiaryGroup("vuvaa")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Only this exact response_code counts as success; any other code goes to the
                    // else branch with the error layout.
                    if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                        if (response.getData().getGroups().size() != 0) {
                            // Stops the pull-to-refresh spinner only when it is showing, while the
                            // other branches call setRefreshing(false) unconditionally.
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                            }

                            // Appends to the list the adapter holds, then notifyDataSetChanged
                            // redraws it.
                            groups.addAll(response.getData().getGroups());
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            groupRecyclerView.setVisibility(View.VISIBLE);
                            groupAdapter.notifyDataSetChanged();
                            errorLayout.setVisibility(View.GONE);
                        } else {
                            // With an empty group list the error layout shows the no-group text,
                            // the manage button switches to the create wording, and the list hides.
                            Log.i("TAG", AppHelper.newBuilder("accept:Sizehhere ").append(response.getData().getGroups().size()).toString());
                            errorLayout.setVisibility(View.VISIBLE);
                            errorTextView.setText("No group Found");
                            // Nothing in this class sets the button text back, so after one empty
                            // reply it reads "Create Group" even when a later load finds groups.
                            manageGroupButton.setText("Create Group");
                            reloadImage.setVisibility(View.GONE);
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmer();
                            groupRecyclerView.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);

                        }
                    } else {
                        // Display error layout with a message
                        swipeRefresh.setRefreshing(false);
                        // A non-success code shows the list, now empty after the clear, together
                        // with the error layout and the same no-group wording.
                        groupRecyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorTextView.setVisibility(View.VISIBLE);
                        errorTextView.setText("No group Found");
                        manageGroupButton.setText("Create Group");
                        reloadImage.setVisibility(View.GONE);
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();
                    }
                }, throwable -> {
                    // On failure, the error text and reload icon keep whatever state they had, so
                    // after an earlier empty reply the reload icon stays hidden.
                    swipeRefresh.setRefreshing(false);
                    groupRecyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    Log.i("TAG", "accept: " + throwable.getMessage());
                    AppHelper.logThrowable(throwable, new StringBuilder().append("accept: "), "TAG");
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        timeoutHandled = false;
        // 4 * 60 here, twice the 2 * 60 that the transaction and BVN screens pass to the same
        // helper.
        long timeoutMillis = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timeOut) {
                // Only the first timeout after a resume restarts at the welcome-back screen; later
                // calls only set the flag again.
                if (!timeoutHandled) {
                    AppUtils.restartToWelcomeBack(VuvaaBeneficiaryGroupActivity.this);
                }
                timeoutHandled = true;
            }
        };
        // Static fields shared with the other screens, so the screen that resumed last decides the
        // timeout and the callback.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(workRequest);

        if (groups != null) groups.size();
    }

    @Override
    public void onDestroy() {
        // Disposes a group load still in flight, so its reply cannot touch the views of a
        // destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

}
