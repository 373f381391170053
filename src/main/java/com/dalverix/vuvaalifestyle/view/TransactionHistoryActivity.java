/*
 * Shows the user's transaction history as a paged list that can be filtered by account and type,
 * optionally with a date range, or by transaction id. Every request goes through
 * fetchTransactions, which first records the page and filter it asks for. The scroll listener's
 * loadMore then requests the next page with that same filter. Replies come back on the main thread
 * and switch between shimmer, list, no-record text and reload icon. The reload icon, the
 * cancel-filter button and onRecord all restart at page 1. onResume arms a static inactivity timer
 * that opens WelcomeBackActivity.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.TransactionHistoryResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.adapter.pagination.InfiniteHistoryAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.beneficiary.scroll.EndlessScrollListener;
import app.dialog2.FilterSheet;
import app.util.AppUtils;
import app.util.EventCallback;
import app.util.BaseActivity;
import app.util.RecordCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.time.Month;
import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryActivity extends BaseActivity implements RecordCallback, EventCallback {
    public ImageView reloadImage;
    @BindView(R.id.history_rec)
    public RecyclerView recyclerViewHistory;
    /**
     * Starts at 1 and only loadMore increments it. fetchTransactions sets it to the page it
     * requests, so the reload and filter paths reset it to 1.
     */
    public int pageNumber = 1;
    /**
     * The scroll listener returns this as its last-page state. loadMore sets it true when it
     * requests a page, and a successful reply sets it back to false.
     */
    public boolean isLoading = false;
    /**
     * The scroll listener returns this as its loading state. A filtered request that comes back
     * empty sets it true, and a reply that brings transactions sets it false again.
     */
    public boolean filterApplied = false;
    /** Page size and filter of the most recent request; loadMore reuses them for the next page. */
    private String currentPageSize = "20";
    private String currentAccountNumber = "";
    private String currentAccountType = "";
    private String currentTransactionId = "";
    public int pageSize = 100;
    /**
     * Incremented once for each reply that carries at least one transaction.
     */
    public int loadCount=0;
    public TextView rangeFilterText;
    public TextView rangeFilterIdText;
    public ConstraintLayout filterLayout;
    @BindView(R.id.cancel_filter)
    public TextView cancel;
    @BindView(R.id.start_date_val)
    public TextView start_date;
    public ShimmerFrameLayout shimmerLayout;
    public ProgressBar progressBar;
    public TextView noRecordText;
    /**
     * Replaced with a fresh list at the start of every fetch, so it holds only the latest page
     * when that page is handed to the adapter.
     */
    public List<TransactionHistoryResponse.DataBean.TransactionsBean> transactions;
    public List<TransactionHistoryResponse.DataBean.TransactionsBean> filteredTransactions;
    /** Set on the first page that brings transactions; later pages are appended to it. */
    public InfiniteHistoryAdapter historyAdapter;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    /**
     * Holds every subscription made by fetchTransactions; onDestroy clears it so no reply touches
     * the views of a destroyed screen.
     */
    public CompositeDisposable disposables;
    // Add a flag to track if the timeout action has already been handled
    public boolean timeoutHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);

        // Builds a Dagger component for this activity with its context and a fixed base URL, then
        // takes the view model factory and the CompositeDisposable from the feature component; the
        // cast ties this code to the generated DaggerAppComponent class.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        repository = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);
        transactions = new ArrayList<>();
        filteredTransactions = new ArrayList<>();
        // The two @BindView fields are also assigned here from the layout, so they hold views
        // whether or not a binder has run.
        recyclerViewHistory = findViewById(R.id.history_rec);
        rangeFilterText = findViewById(R.id.range_filter);
        rangeFilterIdText = findViewById(R.id.range_filter_id);
        filterLayout = findViewById(R.id.filter_lyt_main);
        start_date = findViewById(R.id.start_date_val);
        cancel = findViewById(R.id.cancel_filter);
        progressBar = findViewById(R.id.progress_view);
        shimmerLayout = findViewById(R.id.shimmerFrameLayout);
        // The shimmer runs until the first reply or error stops and hides it.
        shimmerLayout.startShimmer(); // Start shimmer
        recyclerViewHistory.setHasFixedSize(true);
        noRecordText = findViewById(R.id.norecord);
        reloadImage = findViewById(R.id.reload);

        // Set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Vertical and not reversed; the same manager is handed to the endless scroll listener
        // below, and the adapter stays null until the first page with transactions arrives.
        recyclerViewHistory.setLayoutManager(linearLayoutManager);

        // Load initial data
        fetchTransactions("20", "1", "", "", "");

        // No adapter yet
        recyclerViewHistory.setAdapter(null);

        findViewById(R.id.back_btn).setOnClickListener(view -> {
            finish();
        });

        findViewById(R.id.history_btn).setOnClickListener(view -> {
            // No action needed on history button click
        });

        reloadImage.setOnClickListener(view -> {
            // Offline, a tap does nothing and the reload icon stays; online, it swaps the
            // no-record text and icon for shimmer and asks again for unfiltered page 1.
            if (AppUtils.isNetworkConnected(this)) {
                noRecordText.setVisibility(View.GONE);
                shimmerLayout.startShimmer();
                shimmerLayout.setVisibility(View.VISIBLE);
                reloadImage.setVisibility(View.GONE);
                fetchTransactions("20", "1", "", "", "");
            }
        });

        // Cancelling calls fetchTransactions with empty filter strings, which also overwrites the
        // stored filter, so later loadMore calls are unfiltered again.
        findViewById(R.id.cancel_filter).setOnClickListener(view -> {
            cancel.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            AppHelper.logListSize(filteredTransactions, new StringBuilder().append("onClick: size"), "TAG");
            // Back to the unfiltered first page.
            noRecordText.setVisibility(View.GONE);
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            // The list stays hidden until a reply with transactions makes it visible; an empty
            // page-1 reply shows only the no-record text.
            recyclerViewHistory.setVisibility(View.GONE);
            fetchTransactions("20", "1", "", "", "");
        });

        findViewById(R.id.filter).setOnClickListener(view -> {
            new FilterSheet().show(getSupportFragmentManager(), "filterBottomSheet");
        });

        recyclerViewHistory.addOnScrollListener(new EndlessScrollListener(linearLayoutManager){
            @Override
            public boolean isLoading() {
                return filterApplied;
            }
            @Override
            public boolean isLastPage() {
                return TransactionHistoryActivity.this.isLoading;
            }
            @Override
            public void loadMore() {
                // Set before the request, so the isLastPage override below returns true until this
                // page's reply arrives.
                isLoading = true;
                // The first call moves the page from 1 to 2; fetchTransactions then parses that
                // same value back into the field.
                pageNumber++;
                Log.i("TAG", AppHelper.newBuilder("loadMoreItems: ").append(pageNumber).toString());
                // Reuses the last request's page size and filter, so after a filter by transaction
                // id (page size "1") each further page is also one item long.
                fetchTransactions(currentPageSize, String.valueOf(pageNumber), currentAccountNumber, currentAccountType, currentTransactionId);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Every argument is a string passed straight to the view model, and pageNumber must parse as
     * an int or parseInt throws before any request is made. Inside the reply lambdas, pageNumber
     * means this String parameter, not the int field.
     */
    public void fetchTransactions(String pageSize, String pageNumber, String accountNumber, String accountType, String transactionId) {
        transactions = new ArrayList<>();
        this.pageNumber = Integer.parseInt(pageNumber);
        currentPageSize = pageSize;
        currentAccountNumber = accountNumber;
        currentAccountType = accountType;
        currentTransactionId = transactionId;
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) brings
        // the reply back so the lambdas may change views.
        disposables.add(viewModel.getTransactionHistory(pageSize, pageNumber, accountNumber, accountType, transactionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(transactionHistoryResponse -> {
                    Log.i("TAG", AppHelper.newBuilder("getResponse_message: ").append(AppUtils.decrypt(transactionHistoryResponse.getResponse_message())).toString());
                    // Only this exact response_code counts as success; any other code goes to the
                    // else branch, which shows the no-record text.
                    if (transactionHistoryResponse.getResponse_code().equals("u5Czt7wY7Vw=")){
                        if (transactionHistoryResponse.getData().getTransactions().size()> 0){
                        loadCount++;
                            isLoading = false;
                            filterApplied = false;
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.GONE);
                            recyclerViewHistory.setVisibility(View.VISIBLE);
                            transactions.addAll(transactionHistoryResponse.getData().getTransactions());
                            // The adapter is created on the first reply that brings transactions,
                            // so until then the list has no adapter.
                            if (historyAdapter == null) {
                                historyAdapter = new InfiniteHistoryAdapter(this);
                                recyclerViewHistory.setAdapter(historyAdapter);
                            }
                            // A first page replaces the list; later pages are appended.
                            if (pageNumber.equals("1")) {
                                // For page "1" the adapter is cleared first, so reload,
                                // cancel-filter and onRecord replace the rows, while a loadMore
                                // page such as "3" only adds its rows after pages 1 and 2.
                                historyAdapter.clearItems();
                            }
                            historyAdapter.addItems(transactions);
                        }else {
                            isLoading = false;
                            progressBar.setVisibility(View.GONE);
                            // An empty reply shows the no-record text only for page 1; an empty
                            // later page keeps the rows already on screen and only hides the
                            // progress bar.
                            if (pageNumber.equals("1")) {
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                                noRecordText.setVisibility(View.VISIBLE);
                            }
                            Log.i("TAG", "accept: " + AppUtils.decrypt(transactionHistoryResponse.getResponse_message()));
                            // Any non-empty filter field marks the empty reply as filtered; an
                            // empty unfiltered reply leaves filterApplied as it was.
                            if(!accountNumber.isEmpty() || !accountType.isEmpty() || !transactionId.isEmpty()) {
                                isLoading = false;
                                filterApplied = true;
                            }
                        }
                    } else {
                        // A non-success code hides both loaders and shows the no-record text, even
                        // when earlier pages are on screen.
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.VISIBLE);
                        Log.i("TAG", "accept: " + AppUtils.decrypt(transactionHistoryResponse.getResponse_message()));
                    }
                }, throwable -> {
                    // Errors also show the reload icon, the only place in this class that makes it
                    // visible, so the user can retry page 1.
                    AppHelper.logThrowable(throwable, AppHelper.newBuilder("accept: History"), "TAG");
                    noRecordText.setVisibility(View.VISIBLE);
                    reloadImage.setVisibility(View.VISIBLE);
                    isLoading = false;
                    progressBar.setVisibility(View.GONE);
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset each time the screen returns, so the first timeout after this resume is acted on.
        timeoutHandled = false;
        // Built from 2 * 60 and 1000L; the group screen passes 4 * 60 to the same helper.
        long timeoutMillis = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timeOut) {
                // Only the first timeout after a resume opens WelcomeBackActivity and finishes
                // this screen; later calls only set the flag again.
                if (!timeoutHandled) {
                    startActivity(new Intent(TransactionHistoryActivity.this, WelcomeBackActivity.class));
                    finish();
                }
                timeoutHandled = true;
            }
        };
        // Both values are static on TimedDogXWorker, so whichever screen resumed last decides the
        // timeout and the callback.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        // A new one-time request is enqueued on every resume.
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onRecord(String accountNumber, int fromDay, int fromMonth, int fromYear, String accountType, int toDay, int toMonth, int toYear, String transactionId) {
        Log.i("TAG", "item:transactionId " + transactionId);
        // Account number and type must both be non-empty for this branch; the transaction id may
        // be empty or set.
        if (!accountNumber.isEmpty() && !accountType.isEmpty()) {
            filterLayout.setVisibility(View.VISIBLE);
            // A fromMonth of 0 skips the range text. Month.of accepts only 1 to 12: fromMonth 2
            // gives "FEBRUARY", which is cut to "FEB". toMonth is not checked here and must also
            // lie in 1 to 12 whenever fromMonth is positive.
            if (fromMonth > 0) {
                rangeFilterText.setText(fromDay + " " + Month.of(fromMonth).name().substring(0, 3) + " " + fromYear + " - " + toDay + " " + Month.of(toMonth).name().substring(0, 3) + " " + toYear);
            }
            cancel.setVisibility(View.VISIBLE);
            transactions.clear();
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            recyclerViewHistory.setVisibility(View.GONE);
            // With a transaction id the page size is "1", otherwise "20"; the page always restarts
            // at "1".
            fetchTransactions(transactionId.isEmpty() ? "20" : "1", "1", accountNumber, accountType, transactionId);
        } else if (!transactionId.isEmpty()) {
            // Id-only filter: the label becomes "By Id" and the range text shows the id. When
            // account, type and id are all empty, onRecord does nothing.
            filterLayout.setVisibility(View.VISIBLE);
            rangeFilterIdText.setText("By Id");
            rangeFilterText.setText(transactionId);
            cancel.setVisibility(View.VISIBLE);
            transactions.clear();
            shimmerLayout.startShimmer();
            shimmerLayout.setVisibility(View.VISIBLE);
            recyclerViewHistory.setVisibility(View.GONE);
            fetchTransactions("1", "1", accountNumber, accountType, transactionId);
        }
    }

    /** FilterSheet holds this screen as its EventCallback; it calls neither method. */
    @Override
    public void onOpen(String name) {
    }

    @Override
    public void onClose(String value) {
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending request but leaves the composite usable; it runs before
        // super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }
}
