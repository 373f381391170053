/*
 * Lists the user's bank beneficiary groups vertically for management and opens the create-group
 * screen from a button. onCreate builds the dependency graph, wires the back, create and
 * pull-to-refresh controls, and calls loadGroups. Each successful response fills the groups list
 * and installs a brand-new adapter and layout manager, so no adapter exists until the first
 * success. onResume arms the same four-minute restart timer as the group-list screen.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.NoOpSelectionCallback;
import app.transfer.adapters.GroupListAdapter;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class BankBeneficiaryGroupManageActivity extends BaseActivity {

    public BankingViewModelFactory factory;
    public BankingViewModel viewModel;
    public CompositeDisposable compositeDisposable;
    public List<GetGroupResponse.DataBean.GroupsBean> groups;
    public RecyclerView groupsRecyclerView;
    public GroupListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set once the timeout callback has fired, so the restart happens at most once per resume.
     */
    public boolean dogTriggered;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_group_manage_bank);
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
        refreshLayout = findViewById(R.id.refresh);

        AppUtils.bindCloseButton(findViewById(R.id.back_btn), BankBeneficiaryGroupManageActivity.this);

        findViewById(R.id.create_new_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openActivity(BankBeneficiaryGroupManageActivity.this, CreateBankGroupActivity.class);
            }
        });

        // Unlike the group-list screen, refresh does not hide any views; the list stays visible
        // until the response replaces its adapter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGroups();
            }
        });
        loadGroups();

    }

   public void loadGroups(){

       // Clearing happens before the request; the null check covers the first call, which is made
       // before any adapter exists.
       groups.clear();
       if (adapter != null) adapter.notifyDataSetChanged();

       // The request runs on the io scheduler and both consumers run on the main thread. The
       // subscription is kept in compositeDisposable for disposal in onDestroy.
       compositeDisposable.add(viewModel.getBeneficiaryGroup("bank")
               .observeOn(AndroidSchedulers.mainThread())
               .subscribeOn(Schedulers.io())
               .subscribe(new Consumer<GetGroupResponse>() {
                   @Override
                   public void accept(GetGroupResponse getGroupResponse) {

                       if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);

                       // The response message is passed through AppUtils.decrypt only for logging;
                       // nothing else here uses it.
                       Log.i("TAG", "accept: " +AppUtils.decrypt(getGroupResponse.getResponse_message()));

                       // Groups are appended whatever the response code, unlike on the group-list
                       // screen.
                       groups.addAll(getGroupResponse.getData().getGroups());
                       // Inside this anonymous Consumer, this refers to the consumer itself, not
                       // the activity, so NoOpSelectionCallback receives the Consumer. A new
                       // adapter and layout manager replace the previous ones on every success.
                       adapter = new GroupListAdapter(BankBeneficiaryGroupManageActivity.this, false,new NoOpSelectionCallback(this), groups);
                       groupsRecyclerView.setLayoutManager(new LinearLayoutManager(BankBeneficiaryGroupManageActivity.this));
                       groupsRecyclerView.setAdapter(adapter);

                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) {
                       // Errors are logged and the refresh spinner is stopped so the user can swipe again.
                       if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                       Log.i("TAG", "accept: "+throwable.getLocalizedMessage());
                   }
               }));

   }
    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        dogTriggered=false;
        // Four minutes: 1000 × 60 × 4 = 240000 ms.
        long timeout = 1000L * 60 * 4;
        TimedDogXWorker.TimeoutCallback receiver=new TimedDogXWorker.TimeoutCallback() {

            @Override
            public void onTimeout(boolean timeout) {
                if(!dogTriggered){
                    AppUtils.restartToWelcomeBack(BankBeneficiaryGroupManageActivity.this);
                }
                dogTriggered=true;
            }
        };
        // These static fields are shared with the group-list screen, which sets them the same way,
        // so whichever activity resumed last has its values in place.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = receiver;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        // Enqueues a fresh one-time worker on each resume.
        WorkManager.getInstance(this).enqueue(request);
    }

    @Override
    public void onDestroy() {
        // Disposes any in-flight request so its consumers cannot reach this activity's views after
        // destruction.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
