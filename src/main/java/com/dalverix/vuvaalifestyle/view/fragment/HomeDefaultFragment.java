/*
 * Drives the home dashboard. onCreateView builds the view model and a CompositeDisposable.
 * onViewCreated binds views, shows the user's name and initials, seeds the balance slider, and may
 * start slider and balance loads. onResume reloads services when needsRefresh is set and reloads
 * recent transactions when that list is empty. Each load is an RxJava chain that runs on the io
 * scheduler and delivers on the main thread to a consumer class wrapping this fragment. Every
 * chain is added to one CompositeDisposable, which onDestroyView clears. needsRefresh links onStop
 * to the next onResume, and statusHandler carries a delayed history check that onPause cancels.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalverix.vuvaalifestyle.model.api.request.BalanceModel;
import com.dalverix.vuvaalifestyle.model.api.request.GetWalletBallenceRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.islamkhsh.CardSliderViewPager;
import com.tmall.ultraviewpager.UltraViewPager;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.data.local.DataBundle;
import app.transfer.adapters.BalanceAdapter;
import app.transfer.adapters.HomeServicesAdapter;
import app.transfer.adapters.TransactionAdapter;
import app.dialog2.HistoryStatusRunnable;
import app.dialog2.HomeBannerConsumer;
import app.dialog2.HomeDataCallback;
import app.dialog2.HomeErrorCallback;
import app.dialog2.HomeErrorLogger;
import app.dialog2.HomeGridConsumer;
import app.dialog2.HomeHistoryErrorConsumer;
import app.dialog2.HomeHistoryStatusRunnable;
import app.dialog2.HomeKeyboardListener;
import app.dialog2.HomeListConsumer;
import app.dialog2.HomeNetworkReceiver;
import app.dialog2.WalletBalanceConsumer;
import app.util.AppUtils;
import app.util.EventCallback;
import app.util.Marker;
import app.util.DataForwarder;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks are handled in onClick. Only the search field is routed, to the FragmentCommunicator
 * supplied by the host context.
 */
public class HomeDefaultFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public CardSliderViewPager sliderViewPager;
    public BalanceAdapter balanceAdapter;
    public List<BalanceModel> balances;
    public List<LoginResponse.DataBean.SlidersBean> sliders;
    public UltraViewPager ultraViewPager;
    public SwipeRefreshLayout swipeRefresh;
    public List<LoginResponse.DataBean.Services> services;
    public List<LoginResponse.DataBean.Services> servicesCache;
    public HomeServicesAdapter servicesAdapter;
    public RecyclerView serviceListing;
    public TextView nameText;
    public LinearLayout noRecordLayout;

    public BankingViewModel viewModel;
    public BankingViewModelFactory viewModelFactory;
    public CompositeDisposable disposables;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * is kept as a field so onPause can remove what onResume posts.
     */
    private final Handler statusHandler = new Handler();
    public RecyclerView transactionsRecyclerView;
    /**
     * Backs the TransactionAdapter. It is null until onViewCreated runs, which is why onResume
     * checks it before calling loadTransactions.
     */
    public List<DataBundle> recentItems;
    public TransactionAdapter transactionAdapter;
    public EditText searchField;
    public FragmentCommunicator communicator;
    //for loding
    public ShimmerFrameLayout shimmerLayout;
    public ShimmerFrameLayout historyShimmerLayout;

    public EventCallback activityCallback;
    public Marker dashboardCallback;
    public DataForwarder walletCallback;
    /**
     * This is a boxed Boolean and onResume unboxes it. It stays null until onViewCreated or onStop sets it, and
     * unboxing null throws NullPointerException.
     */
    public Boolean needsRefresh;
    public TextView errorText;
    public TextView userImageText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // searchField is looked up here through getActivity(). onViewCreated looks it up again from the fragment's own
        // view and replaces this value.
        searchField = (EditText) getActivity().findViewById(com.dalverix.vuvaalifestyle.R.id.etSearchService);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_my_home, container, false);

        // A fresh component graph is built on each onCreateView. The view model is scoped to this
        // fragment and kept in a field for the loaders below.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this.getActivity());
        AppComponent appComponent = builder.build();
        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) appComponent;
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) daggerAppComponent.createFeatureComponent(new ApiModule("https://api.example/API_TOKEN/v1/"));
        this.viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        this.disposables = featureComponent.compositeDisposableProvider.get();
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        return view;
    }

    @Override
    public void onResume() {
        Log.i("MyHomeFragment", "onResume: on");
        // currentPage and bubbleTabBar are static fields of DashboardDefaultActivity, so these
        // writes go to whatever that class currently holds.
        DashboardDefaultActivity.currentPage = "home";

        DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE);


        // Both service lists are emptied before the reload, so new results do not pile onto the
        // old ones. Those lists are created in onViewCreated, so they are null before it runs.
        if (needsRefresh) {
            servicesCache.clear();
            services.clear();
            loadServices();
        }

        // On each resume a new HomeKeyboardListener wrapping this fragment replaces whatever the
        // static sessionStore held.
        DashboardDefaultActivity.sessionStore = new HomeKeyboardListener(this);
        // Transactions load only when the list exists and is empty, so a list filled by an earlier
        // load is kept across resumes.
        if (this.recentItems != null && recentItems.isEmpty()) {
            loadTransactions();
        }

        // Runs 3000 ms later on statusHandler. onPause removes it if it has not fired yet.
        statusHandler.postDelayed(new HomeHistoryStatusRunnable(this), 3000);

        super.onResume();
    }

    @Override
    public void onPause() {
        // Passing null removes every pending callback and message on this handler, including the
        // runnable posted in onResume.
        statusHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onStop() {
        // Flags the service lists for a full reload on the next onResume.
        needsRefresh = true;
        Log.i("MyHomeFragment", "onStop: HomeFragment");


        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Ends every subscription added during this view's life. clear() leaves the container able
        // to take new subscriptions.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View savedInstanceState, Bundle savedInstanceState2) {

        // All lists are created here. onResume, loadTransactions and the adapters rely on them not being
        // null.
        sliders = new ArrayList<>();

        ConstraintLayout errorLyt = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.error_lyt);
        swipeRefresh = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.refresh);
        ultraViewPager = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.ultra_viewpager);
        errorText = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.error_txt);

        services = new ArrayList<>();
        serviceListing = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.service_listing);
        searchField = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.etSearchService);

        servicesCache = new ArrayList<>();

        recentItems = new ArrayList<>();
        balances = new ArrayList<>();
        sliderViewPager = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.viewPager);
        transactionsRecyclerView = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.transactionsRecyclerView);
        LinearLayout transferLayout = savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.transferLayout);
        nameText = (TextView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.tvName);
        noRecordLayout = (LinearLayout) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.norecord);
        userImageText = (TextView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.tvuserImage);

        // populate the user details
        String personFirstName = AppUtils.getFirstName(getContext());
        // The stored first and last names pass through AppUtils.decrypt before use. The try block
        // below only prints any exception raised while setting the name text or building the
        // initials.
        String newFirstName = AppUtils.decrypt(personFirstName);
        String personLastName = AppUtils.getLastName(getContext());
        String newLastName = AppUtils.decrypt(personLastName);

        // An empty name contributes no initial. For example, "Ann" and "Lee" show as "AL".
        try {
            nameText.setText(newFirstName + " " + newLastName);
            userImageText.setText(AppUtils.initials(newFirstName, newLastName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String username = AppUtils.getUsername(this.getContext());

        // Sliders are fetched only when the decrypted username differs from one fixed account. For
        // that account, the banner pager is not filled here.
        if (!AppUtils.decrypt(username).equals("reviewer@test.example")) {
            this.disposables.add(
                    this.viewModel.repository.dataStore.getSliders()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new HomeBannerConsumer(this), HomeErrorCallback.INSTANCE)
            );
        }

        // Pull-to-refresh reloads only the balance. WalletBalanceConsumer handles success, and
        // loadBalance's error path stops the spinner.
        swipeRefresh.setOnRefreshListener(this::loadBalance);


        // Taps go to onClick, which forwards them to the communicator.
        searchField.setOnClickListener(this);

        // A wallet entry whose amount is "..." is shown until a stored or loaded balance replaces
        // it.
        BalanceModel balanceModel = new BalanceModel("wallet", "...", "Main Balance");
        balances.add(balanceModel);
        this.balanceAdapter = new BalanceAdapter(this.balances, this.getContext());
        sliderViewPager.setAdapter(this.balanceAdapter);
        AppUtils.hideKeyboard(getActivity());


        //for shimmer

        shimmerLayout = (ShimmerFrameLayout) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.shimmerFrameLayout);
        historyShimmerLayout = (ShimmerFrameLayout) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.historyShimmerFrameLayout);
        shimmerLayout.startShimmer();
        historyShimmerLayout.startShimmer();

        // Starting as true makes the first onResume after this reload the services.
        needsRefresh = true;
        // A non-empty stored balance is shown at once as two entries, main and bonus, each
        // formatted with AppUtils.formatNaira. Otherwise the balance is fetched from the server.
        if (!AppUtils.getBalance(getContext()).isEmpty()) {
            // Clearing first removes the "..." entry, so the slider ends up holding exactly the
            // main and bonus entries.
            this.balances.clear();
            Log.i("MyHomeFragment", "onViewCreated: avaliable");
            String main_balan = AppUtils.getBalance(getContext());
            BalanceModel Models = new BalanceModel("wallet",
                    AppUtils.formatNaira(main_balan),
                    "Main Balance");
            balances.add(Models);

            String balance_bonus = AppUtils.decrypt(
                    this.getContext().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("bonus", "")
            );

            BalanceModel bonusBalanceModel = new BalanceModel("bonus",
                    AppUtils.formatNaira(balance_bonus),
                    "Bonus Balance");
            balances.add(bonusBalanceModel);
            // A fresh adapter over the refilled list is attached to the slider in place of the one
            // set above.
            this.balanceAdapter = new BalanceAdapter(this.balances, this.getContext());
            sliderViewPager.setAdapter(this.balanceAdapter);
        } else {
            this.loadBalance();

        }

        // Publishes a HomeNetworkReceiver wrapping this fragment in the activity's static
        // networkListener slot.
        DashboardDefaultActivity.networkListener = new HomeNetworkReceiver(this);
        servicesCache = new ArrayList<>();


        // This runnable is posted on a new Handler that is not stored. Because of that, onPause's
        // removeCallbacksAndMessages on statusHandler does not cancel it.
        new Handler().postDelayed(new HistoryStatusRunnable(this), 3000);


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException if the host activity lacks that interface. These
        // casts run before the try below, so their failures propagate without the added message.
        activityCallback = (EventCallback) getActivity();
        walletCallback = (DataForwarder) getActivity();
        dashboardCallback = (Marker) getActivity();
        try {
            // The context must implement FragmentCommunicator. If it does not, the failure is
            // rethrown with a message naming the context. The getActivity() casts above must also succeed
            // first.
            communicator = (FragmentCommunicator) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FragmentCommunicator"
            );

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored.
        if (v.getId() == com.dalverix.vuvaalifestyle.R.id.etSearchService) {
            communicator.onSearchClick();
        }
    }

    /**
     * Must be implemented by the host context. onAttach rejects a context that does not implement
     * it.
     */
    public interface FragmentCommunicator {
        void onSearchClick();


    }

    /**
     * Reads the username through the repository's context, sends it in a GetWalletBallenceRequest,
     * and hands the reply to WalletBalanceConsumer.
     */
    public void loadBalance() {
        CompositeDisposable subscriber = this.disposables;
        BankingViewModel actualModel = this.viewModel;
        ServiceContext context = actualModel.repository;
        Context actualContext = context.context;
        String username = AppUtils.getUsername(actualContext);
        GetWalletBallenceRequest accountDetails = new GetWalletBallenceRequest(username);

        // Because subscribeOn sets where the subscription starts, the request runs on io even
        // though observeOn comes first. Results are then delivered on the main thread.
        subscriber.add(context.apiService.getVuvaaWallet(accountDetails).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WalletBalanceConsumer(this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // setRefreshing(false) is called only when swipeRefresh.isRefreshing() is true. The
                        // failure is reported through activityCallback in either case.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                        activityCallback.onOpen("Unable to load Balance");

                    }
                }));


    }

    /**
     * Empties the list and hides the no-record view, then builds a new TransactionAdapter over
     * that same list before loading. This method does not attach the adapter to
     * transactionsRecyclerView.
     */
    public void loadTransactions() {

        // Clear the recens items list
        this.recentItems.clear();
        noRecordLayout.setVisibility(View.GONE);
        this.transactionAdapter = new TransactionAdapter(
                this.recentItems,
                this.getContext(),
                this.activityCallback,
                new HomeDataCallback(this)
        );

        CompositeDisposable subscriber = this.disposables;
        BankingViewModel actualModel = this.viewModel;
        ServiceContext context = actualModel.repository;

        // HomeListConsumer receives the local data bundles, and HomeHistoryErrorConsumer receives
        // any error.
        subscriber.add(context.dataStore.getDataBundles().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HomeListConsumer(this), new HomeHistoryErrorConsumer(this)));
    }

    /**
     * Fetches services through the view model rather than the repository. Results go to
     * HomeGridConsumer and errors to the shared HomeErrorLogger instance. onResume empties
     * services and servicesCache before calling this.
     */
    public void loadServices() {
        // Fetch all categories
        this.disposables.add(this.viewModel
                .getServices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HomeGridConsumer(this), HomeErrorLogger.INSTANCE)
        );
    }

}
