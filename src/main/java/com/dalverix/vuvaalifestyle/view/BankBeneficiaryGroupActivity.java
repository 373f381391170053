/*
 * Shows a horizontal list of the user's bank beneficiary groups, fetched through the banking view
 * model, with a shimmer placeholder while loading and an error panel when nothing comes back.
 * onCreate builds the dependency graph, binds the views and adapter, and calls loadGroups;
 * pull-to-refresh and the reload button call it again. loadGroups clears the shared groups list,
 * then fills it from the response on the main thread and toggles which of the list, shimmer and
 * error panel is visible. onResume arms a four-minute timer worker whose callback calls
 * AppUtils.restartToWelcomeBack.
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
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.MerchantsAdapter;
import app.transfer.adapters.SavedGroupAdapter;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BankBeneficiaryGroupActivity extends BaseActivity {

    public BankingViewModelFactory factory;
    public BankingViewModel viewModel;
    public CompositeDisposable compositeDisposable;
    /**
     * Backing list handed to the adapter at construction; loadGroups mutates this same list and
     * then notifies the adapter.
     */
    public List<GetGroupResponse.DataBean.GroupsBean> groups;
    public RecyclerView groupsRecyclerView;
    public ConstraintLayout errorLayout;
    public TextView manageGroupView,errorTextView;
    public SavedGroupAdapter adapter;
    public  ShimmerFrameLayout shimmerLayout;
    public SwipeRefreshLayout refreshLayout;
    public ImageView reloadButton;
    /**
     * Guards the timeout callback so the restart runs at most once per onResume.
     */
    public boolean dogTriggered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_group_bank);

        setTitle("Group Beneficiary");
        AppUtils.applySplashStyle(this);

        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();
        ApiModule apiModule=new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        FeatureComponent featureComponent = appComponent.createFeatureComponent(apiModule);
        factory = featureComponent.bankingViewModelFactory();
        compositeDisposable = featureComponent.compositeDisposable();
        viewModel = ViewModelProviders.of(this, factory).get(BankingViewModel.class);
        groups = new ArrayList<>();

        groupsRecyclerView = findViewById(R.id.bulk_bank_benefit_group);
        manageGroupView = findViewById(R.id.manage_group);
        errorLayout = findViewById(R.id.error_empty);
        refreshLayout = findViewById(R.id.refresh);
        reloadButton = findViewById(R.id.e_load_reload);
        shimmerLayout = findViewById(R.id.service_shimmer);
        errorTextView = findViewById(R.id.error_loading);

        AppUtils.bindCloseButton(findViewById(R.id.back_btn),  BankBeneficiaryGroupActivity.this);

        manageGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(BankBeneficiaryGroupActivity.this, BankBeneficiaryGroupManageActivity.class);
            }
        });

        // The merchant-selected callback is empty, so a selection reported through it triggers
        // nothing.
        adapter = new SavedGroupAdapter(BankBeneficiaryGroupActivity.this, false, new MerchantsAdapter.OnMerchantSelectedListener() {
            @Override
            public void onMerchantSelected(String biller, String productID) {
            }
        }, groups);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The list and error panel are hidden first, so only the shimmer shown by
                // loadGroups is visible while the request runs.
                groupsRecyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                loadGroups();
            }
        });

       // HORIZONTAL with reverseLayout false lays the groups out left to right in one scrolling
       // row.
       groupsRecyclerView.setLayoutManager(new LinearLayoutManager(BankBeneficiaryGroupActivity.this, RecyclerView.HORIZONTAL, false));
       groupsRecyclerView.setAdapter(adapter);

       reloadButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               loadGroups();
               errorLayout.setVisibility(View.GONE);

           }
       });
       loadGroups();
    }

    public void loadGroups(){

        // The shimmer starts before the request, and every result path below hides it again.
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // The list is emptied, and the adapter told, before the request.
        groups.clear();
        adapter.notifyDataSetChanged();

        // subscribeOn runs the request on the io scheduler, and observeOn delivers the result on
        // the main thread, which both consumers need because they change views. Each subscription
        // is added to compositeDisposable so onDestroy can dispose it.
        compositeDisposable.add(viewModel.getBeneficiaryGroup("bank")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<GetGroupResponse>() {
                    @Override
                    public void accept(GetGroupResponse getGroupResponse) {
                        // Stops the pull-to-refresh spinner for every response, whichever branch
                        // follows.
                        refreshLayout.setRefreshing(false);


                        // Only a response code equal to this exact string is treated as carrying
                        // groups; any other code takes the error branch.
                        if(getGroupResponse.getResponse_code().equals("u5Czt7wY7Vw=")){

                            // A zero-size group list shows the empty panel instead, relabels the
                            // manage link to create a group, and hides the reload button.
                            if(getGroupResponse.getData().getGroups().size()!=0) {
                                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);

                                groups.addAll(getGroupResponse.getData().getGroups());
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                                groupsRecyclerView.setVisibility(View.VISIBLE);

                                adapter.notifyDataSetChanged();
                                errorLayout.setVisibility(View.GONE);
                            }else {
                                Log.i("TAG", "accept:Sizehhere "+getGroupResponse.getData().getGroups().size());
                                errorLayout.setVisibility(View.VISIBLE);
                                errorTextView.setText("No group Found");
                                manageGroupView.setText("Create Group");
                                reloadButton.setVisibility(View.GONE);
                                shimmerLayout.setVisibility(View.GONE);
                                shimmerLayout.stopShimmer();
                                 groupsRecyclerView.setVisibility(View.GONE);

                            }
                        }else {
                            // This second code only adds a log entry; the error panel below is
                            // shown for every non-matching code.
                            if (getGroupResponse.getResponse_code().equals("MyfTfzXjtZw=")) {
                                Log.i("TAG", "accept: " + getGroupResponse.getResponse_code());

                            }

                            errorLayout.setVisibility(View.VISIBLE);
                            // Unlike the empty-list branch, this one also makes the error text
                            // visible explicitly.
                            errorTextView.setVisibility(View.VISIBLE);
                            errorTextView.setText("No group Found");
                            manageGroupView.setText("Create Group");
                            reloadButton.setVisibility(View.GONE);
                            shimmerLayout.setVisibility(View.GONE);
                            shimmerLayout.stopShimmer();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the error panel is shown with whatever text it already had,
                        // and the reload button keeps its current visibility.
                        errorLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        Log.i("TAG", "accept: "+throwable.getLocalizedMessage());
                        refreshLayout.setRefreshing(false);
                    }
                }));

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        dogTriggered=false;
        // 1000 ms × 60 × 4 = 240000 ms, which is four minutes.
        long timeout = 1000L * 60 * 4;
        TimedDogXWorker.TimeoutCallback receiver=new TimedDogXWorker.TimeoutCallback() {

            @Override
            public void onTimeout(boolean timeout) {
                if(!dogTriggered){
                    AppUtils.restartToWelcomeBack(BankBeneficiaryGroupActivity.this);
                }
                dogTriggered=true;
            }
        };
        // The timeout and callback are static fields on the worker class, set before the request
        // is enqueued. Each resume of this activity or of the manage screen, which does the same,
        // overwrites them.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = receiver;
        // A new one-time request is enqueued on every resume; nothing here cancels an earlier one.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        WorkManager.getInstance(this).enqueue(request);
    }

    @Override
    public void onDestroy() {
        // clear disposes any pending group request so its consumers do not touch views after
        // destruction, while leaving the container reusable.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
