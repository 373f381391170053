/*
 * Shows the user's saved beneficiary groups in a pull-to-refresh list and lets them open the
 * screen that creates a new group. onCreate wires dependencies, views and listeners, then calls
 * loadGroups. loadGroups clears the shared groups list, fetches the groups on an IO thread and
 * rebuilds the adapter on the main thread, and a pull to refresh runs the same path. onResume arms
 * an inactivity timeout by setting static fields on the worker class and enqueuing a one-off
 * WorkManager job, with timeoutHandled keeping the callback from acting more than once per resume.
 * Every subscription goes into the disposables container, which onDestroy clears.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.GroupAdapter;
import app.ui.handlers.BeneficiaryGroupDialogListener;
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

public class VuvaaBeneficiaryGroupManageActivity extends BaseActivity {

    /**
     * Set after the first timeout callback so later calls do nothing; each onResume sets it back
     * to false.
     */
    public boolean timeoutHandled;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public RecyclerView recyclerView;
    public GroupAdapter adapter;
    /**
     * Holds the group fetch subscriptions so onDestroy can clear them; it comes from the feature
     * component and must be set before loadGroups first runs.
     */
    public CompositeDisposable disposables;
    /**
     * Empties the list and notifies any existing adapter first, so stale rows disappear while the
     * request is in flight. On success the adapter and layout manager are rebuilt around the same
     * list, and both success and failure stop the refresh spinner. It needs viewModel,
     * disposables, groups, refreshLayout and recyclerView to be set, which onCreate does before
     * its first call.
     */
    public void loadGroups(){
        groups.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // subscribeOn moves the request to the IO scheduler and observeOn delivers both callbacks
        // on the main thread, so the view updates below are allowed; the order of the two
        // operators in the chain does not change this.
        disposables.add(viewModel.getBeneficiaryGroup("vuvaa").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<GetGroupResponse>() {
            @Override
            public void accept(GetGroupResponse getGroupResponse) throws Exception {

                // Ends the spinner shown during a pull to refresh; on the first load from onCreate
                // the layout is not refreshing and nothing changes.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                Log.i("TAG", "accept: "+AppUtils.decrypt(getGroupResponse.getResponse_message()));
                // Appends to the list cleared at the start of this call, so a refresh replaces
                // rows rather than duplicating them.
                groups.addAll(getGroupResponse.getData().getGroups());
                // A new adapter is created on every successful load rather than reusing the one
                // notified above.
                adapter = new GroupAdapter(VuvaaBeneficiaryGroupManageActivity.this, false,new BeneficiaryGroupDialogListener(this),groups);
              recyclerView.setLayoutManager(new LinearLayoutManager(VuvaaBeneficiaryGroupManageActivity.this));
                recyclerView.setAdapter(adapter);
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

               Log.i("TAG", "accept: "+throwable.getMessage());
                // Stops the spinner on failure too, leaving the list empty because it was cleared
                // before the request.
                refreshLayout.setRefreshing(false);
            }
        }));
    }

    public SwipeRefreshLayout refreshLayout;
    /**
     * Shared between loadGroups and each adapter it builds; it is created once in onCreate and
     * reused for every reload.
     */
    public List<GetGroupResponse.DataBean.GroupsBean> groups;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_group_manage_bank);

        AppUtils.applySplashStyle(this);
        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();


        // The API module built here goes to the feature component, which supplies the view model
        // factory and the disposables container.
        ApiModule apiModule = new ApiModule("https://orbix.example/YOUR_API_KEY/v1/");
        FeatureComponent featureComponent = appComponent.createFeatureComponent(apiModule);

        // Get ViewModelFactory and CompositeDisposable from FeatureComponent
        repository = featureComponent.bankingViewModelFactory();
        disposables = featureComponent.compositeDisposable();

        // The view model comes from ViewModelProviders with the injected factory, so it is tied to
        // this activity's lifecycle.
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);
        // Must exist before loadGroups runs at the end of onCreate, since that call clears this
        // list.
        groups = new ArrayList<>();

        titleView = (TextView) findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh);
        titleView.setText("Saved Orbix Group");

        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        recyclerView = findViewById(R.id.bulk_bank_benefit_group);
        findViewById(R.id.create_new_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openActivity(VuvaaBeneficiaryGroupManageActivity.this, CreateVuvaaGroupActivity.class);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears and refetches the whole list through the same path as the first
                // load.
                loadGroups();

            }
        });

        loadGroups();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");

        // Reset timeout state (allow callback to be triggered again after resume)
        timeoutHandled = false;

// Configure timeout

        TimedDogXWorker.TimeoutConfig.timeoutMillis = (long)(4 * 60) * 1000L; // 4 minutes


// Set timeout callback
        TimedDogXWorker.timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean b) {

                // Together with the assignment after it, this check makes the first timeout
                // restart the app at the welcome-back flow and ignores any later calls until
                // onResume resets the flag.
                if (!timeoutHandled) {
                    AppUtils.restartToWelcomeBack(VuvaaBeneficiaryGroupManageActivity.this);
                }
                timeoutHandled = true;
            }
        };

// Start the timeout watch
        WorkRequest activityTimeoutWork = new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        // The timeout set above is 4 * 60 * 1000 = 240000 milliseconds. The timeout value and the
        // callback are static fields on the worker class, assigned before this job is enqueued and
        // replaced by whichever screen resumes next. A new job is enqueued on each resume.
        WorkManager.getInstance(VuvaaBeneficiaryGroupManageActivity.this).enqueue(activityTimeoutWork);
    }

    @Override
    public void onDestroy() {
        // Clearing cancels a pending group request so its callbacks do not touch the views of a
        // destroyed activity; unlike dispose, clear leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

}
