/*
 * Shows a list of services fetched through a view model, with a shimmer placeholder while loading
 * and a search field whose clicks are handed to the host activity. onAttach casts the host to
 * several callback interfaces, onCreateView builds the dependency graph that supplies the
 * view-model factory and the disposable container, and onViewCreated binds the views and starts
 * the first load. Each load subscribes to viewModel.getServices on an io thread, and
 * ServicesLoadConsumer receives results and ServicesErrorConsumer receives errors on the main
 * thread. The serviceState flag links onStop to onResume so that a reload happens only after the
 * fragment was stopped, and onDestroyView clears the subscriptions.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.ServiceAdapter;
import app.dialog2.AllServicesBackListener;
import app.dialog2.ServicesErrorConsumer;
import app.dialog2.ServicesLoadConsumer;
import app.dialog2.ServicesNetworkReceiver;
import app.util.AppUtils;
import app.util.EventCallback;
import app.util.Marker;
import app.util.CallbackHost;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are public, and this instance is passed to ServicesLoadConsumer,
 * ServicesNetworkReceiver and AllServicesBackListener.
 */
public class AllServicesFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;
    public LinearLayout noRecordLayout;
    /**
     * This is null until onViewCreated runs. It is false after the first load and true after any
     * onStop.
     */
    public Boolean serviceState;
    public List<LoginResponse.DataBean.Services> servicesList;
    public List<LoginResponse.DataBean.Services> filteredServices;
    public ServiceAdapter adapter;
    public EventCallback activityListener;
    public Marker dashboardListener;
    public RecyclerView serviceRecyclerView;
    /**
     * Holds every subscription made by loadServices for the current view.
     */
    public CompositeDisposable disposables;
    public EditText searchEditText;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public ScrollView scrollView;
    public CallbackHost navigationListener;
    /**
     * Assigned from the attach context, and it receives onSearchClick when the search field is
     * tapped.
     */
    public HomeDefaultFragment.FragmentCommunicator communicator;
    public ShimmerFrameLayout shimmerLayout;



    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public AllServicesFragment() {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This lookup goes through getActivity(); onViewCreated replaces it with the field from this fragment's own
        // view.
        searchEditText = getActivity().findViewById(com.dalverix.vuvaalifestyle.R.id.etSearchService);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_all_services, container, false);
        AppComponent component = DaggerAppComponent.builder()
                .contextModule(new ContextModule(getActivity()))
                .build();
        // A fresh component graph is built every time onCreateView runs, so repository, disposables and
        // viewModel belong to that view.
        FeatureComponent featureComponent = component.createFeatureComponent(new ApiModule("https://api.example/API_KEY/v1/"));

        repository = featureComponent.bankingViewModelFactory();
        disposables = featureComponent.compositeDisposable();
        // The view model is scoped to this fragment, so the factory is only used if no instance is
        // stored yet. A recreated view can get back the earlier view model and ignore the new
        // factory.
        viewModel = ViewModelProviders.of(this, repository)
                .get(BankingViewModel.class);
        return v;
    }

    /**
     * Each call adds one more subscription to disposables. Earlier subscriptions stay active until
     * onDestroyView clears them.
     */
    public void loadServices() {
        // servicesList must already exist, so this is only valid after onViewCreated has created it. It stays
        // empty until ServicesLoadConsumer receives a result.
        servicesList.clear();
        // subscribeOn affects the upstream wherever it is placed, so getServices runs on io while
        // observeOn moves delivery to the main thread.
        disposables.add(viewModel
                .getServices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ServicesLoadConsumer(this), ServicesErrorConsumer.INSTANCE));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("MyHomeFragment", "onResume: " + "serviceState" + serviceState);
        // serviceState is set false in onViewCreated and true in onStop. So the first onResume after onViewCreated skips a second
        // load, and only a return after onStop reloads. The Boolean must be assigned before this
        // point, or unboxing null throws.
        if(serviceState){
            // Both lists are emptied so that items from the earlier load do not remain while the
            // reload runs.
            filteredServices.clear();
            servicesList.clear();
            loadServices();
        }
        // A Handler built without a looper uses this thread's looper, which is the main one here.
        // After 3000 ms, a "message" argument of "error" or "empty" makes noRecordLayout visible.
        // Any other value, or no arguments, leaves it unchanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getArguments() != null) {
                    String historyStaus = getArguments().getString("message");
                    Log.i("MyHomeFragment", "run:historyStaus " + historyStaus);
                    if ((historyStaus != null && historyStaus.equals("error")) || (historyStaus != null && historyStaus.equals("empty"))) {
                        noRecordLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 3000);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes the next onResume clear both lists and load again.
        serviceState = true;
        Log.i("MyHomeFragment", "onStop: HomeFragment");
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where onCreateView never assigned the container.
        if (disposables != null) {
            // clear disposes the active subscriptions but leaves the container usable.
            disposables.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.applySplashStyle(getActivity());
        servicesList = new ArrayList<>();
        serviceRecyclerView = view.findViewById(com.dalverix.vuvaalifestyle.R.id.service_listing);
        scrollView = view.findViewById(com.dalverix.vuvaalifestyle.R.id.scrollView2);
        searchEditText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etSearchService);
        filteredServices = new ArrayList<>();
        Toolbar toolbar = view.findViewById(com.dalverix.vuvaalifestyle.R.id.toolbar2);
        toolbar.setNavigationIcon(com.dalverix.vuvaalifestyle.R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new AllServicesBackListener(this));


        RecyclerView mRecyclerView = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transactionsRecyclerView);
        LinearLayout transferLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transferLayout);
        noRecordLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.norecord);
        String fName = AppUtils.decrypt(AppUtils.getFirstName(getContext()));
        String lName = AppUtils.decrypt(AppUtils.getLastName(getContext()));

        // The click is routed to onClick below, which forwards it to communicator.
        searchEditText.setOnClickListener(this);

        shimmerLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.shimmerFrameLayout);
        // Starts the placeholder animation while the first load is pending.
        shimmerLayout.startShimmer();
        // This must be set before loadServices and before onResume reads it.
        serviceState = false;
        loadServices();
        // This is a static field, so the receiver and this fragment stay reachable from the
        // activity class. Each new view replaces the receiver set by the previous one.
        DashboardDefaultActivity.networkListener = new ServicesNetworkReceiver(this);


        // Results are delivered through the main-thread scheduler, so the consumer cannot run
        // before this method returns, and this new list is in place before any result arrives.
        filteredServices = new ArrayList<>();

        // Together with the post in onResume, the first display schedules this check twice, and
        // both runs give the same outcome.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getArguments() != null) {
                    String historyStaus = getArguments().getString("message");
                    Log.i("MyHomeFragment", "run:historyStaus " + historyStaus);
                    if ((historyStaus != null && historyStaus.equals("error")) || (historyStaus != null && historyStaus.equals("empty"))) {
                        noRecordLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 3000);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These casts throw a plain ClassCastException if the activity lacks an interface. Only
        // the communicator cast below adds a message.
        activityListener = (EventCallback) getActivity();
        navigationListener = (CallbackHost) getActivity();
        dashboardListener = (Marker) getActivity();

        try {
            // The context given to onAttach is the host activity. A failed cast is rethrown naming
            // the interface it must implement.
            communicator = (HomeDefaultFragment.FragmentCommunicator) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentCommunicator");
        }
    }

    @Override
    public void onClick(View v) {

        // Only the search field's id is handled, and clicks from any other view are ignored.
        int id = v.getId();
        if (id == com.dalverix.vuvaalifestyle.R.id.etSearchService) {
            communicator.onSearchClick();
        }
    }
}
