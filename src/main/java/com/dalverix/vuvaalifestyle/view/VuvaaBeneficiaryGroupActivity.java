package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.d0.p_2;
import c.d0.z.l_2;
import c.h.b.e_2;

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

import k.a.o.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows saved beneficiary groups in a horizontal list. It offers reload, pull-to-refresh and a
 * link to the group management screen.
 */
public class VuvaaBeneficiaryGroupActivity extends BaseActivity {

    public RecyclerView groupRecyclerView;
    public SavedGroupAdapter2 groupAdapter;
    public TextView manageGroupButton;
    public ConstraintLayout errorLayout;
    public ImageView reloadImage;
    public TextView errorTextView;
    public ShimmerFrameLayout shimmerLayout;
    public List<GetGroupResponse.DataBean.GroupsBean> groups;
    public b_2 disposables;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public SwipeRefreshLayout swipeRefresh;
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
        viewModel = e_2.N(this, repository).a(BankingViewModel.class);
        groups = new ArrayList<>();
        groupRecyclerView = findViewById(R.id.bulk_bank_benefit_group);
        manageGroupButton = findViewById(R.id.manage_group);
        swipeRefresh = findViewById(R.id.refresh);
        manageGroupButton.setOnClickListener(view -> {
            AppUtils.openActivity(VuvaaBeneficiaryGroupActivity.this, VuvaaBeneficiaryGroupManageActivity.class);
        });
        errorLayout = findViewById(R.id.error_empty);
        reloadImage = findViewById(R.id.e_load_reload);
        errorTextView = findViewById(R.id.error_loading);
        shimmerLayout = findViewById(R.id.service_shimmer);
        AppUtils.bindCloseButton(findViewById(R.id.back_btn),this);




        // The error layout is hidden after loadGroups has started.
        reloadImage.setOnClickListener(view -> {
            loadGroups();
            errorLayout.setVisibility(View.GONE);
        });

        // Pull-to-refresh hides the list and the error layout before loading. The refreshing state
        // is cleared only in loadGroups' branch for a successful, non-empty response.
        swipeRefresh.setOnRefreshListener(() -> {
            groupRecyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            loadGroups();
        });

        // The group click callback is ignored. groups is cleared and refilled in place and never
        // reassigned, so the list passed here stays the one loadGroups fills.
        groupAdapter = new SavedGroupAdapter2(this, false, (merchantId, merchantName) -> {
        },groups);
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
        groupRecyclerView.setAdapter(groupAdapter);

        // Load groups when activity created
        loadGroups();
    }

    /**
     * Clears groups before each request. Items are appended only when the response code matches
     * and the group list is non-empty. "vuvaa" is passed as given.
     */
    public void loadGroups() {
        shimmerLayout.setVisibility(View.VISIBLE);
        groups.clear();
        shimmerLayout.d(); // Start shimmer

        disposables.c(viewModel.getBeneficiaryGroup("vuvaa")
                .b(k.a.n.a.a.a())
                .f(k.a.t.a.c)
                .c(response -> {
                    // Uses the same fixed success code as the transaction history screen.
                    if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                        if (response.getData().getGroups().size() != 0) {
                            if (swipeRefresh.r) {
                                swipeRefresh.setRefreshing(false);
                            }

                            groups.addAll(response.getData().getGroups());
                            shimmerLayout.e();
                            shimmerLayout.setVisibility(View.GONE);
                            groupRecyclerView.setVisibility(View.VISIBLE);
                            groupAdapter.a_4.b();
                            errorLayout.setVisibility(View.GONE);
                        } else {
                            // With an empty group list the error layout stays hidden. Its text and
                            // the manage button still switch to the create wording, and the empty
                            // list is shown.
                            Log.i("TAG", AppHelper.newBuilder("accept:Sizehhere ").append(response.getData().getGroups().size()).toString());
                            errorLayout.setVisibility(View.GONE);
                            errorTextView.setText("No group Found");
                            manageGroupButton.setText("Create Group");
                            reloadImage.setVisibility(View.GONE);
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.e();
                            groupRecyclerView.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // Display error layout with a message
                        errorLayout.setVisibility(View.VISIBLE);
                        errorTextView.setVisibility(View.VISIBLE);
                        errorTextView.setText("No group Found");
                        manageGroupButton.setText("Create Group");
                        reloadImage.setVisibility(View.GONE);
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.e();
                    }
                }, throwable -> {
                    // The error layout is shown with whatever text it already holds. The reload
                    // image keeps its last visibility.
                    errorLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.e();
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
        // Four minutes: 4 * 60 seconds times 1000 ms gives 240000 ms, twice the other screens.
        long timeoutMillis = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timeOut) {
                // Keeps a repeated timeout from restarting the app flow again.
                if (!timeoutHandled) {
                    AppUtils.restartToWelcomeBack(VuvaaBeneficiaryGroupActivity.this);
                }
                timeoutHandled = true;
            }
        };
        // Static settings, so they replace whatever the previously resumed screen registered.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;
        p_2 workRequest = (p_2) AppHelper.buildFor(TimedDogXWorker.class);
        l_2.b(this).a(workRequest);

        if (groups != null) groups.size();
    }

}
