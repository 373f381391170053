/*
 * Lets the user search for a departure or destination airport. onCreate builds the DI graph to get
 * the view model and a CompositeDisposable, reads the search type from the launching intent, and
 * sets the toolbar title and search hint to match. It then feeds SearchView text through an RxJava
 * pipeline into the airport search; that subscription lives in the composite until onDestroy
 * clears it. Each onResume arms an idle timer by writing a timeout and a redirect callback into
 * static fields of TimedDogXWorker, then enqueuing a one-time WorkManager request. setLoading
 * swaps the progress bar and the list so only one of them is visible.
 */
package com.dalverix.vuvaalifestyle.view.demo;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util2.AppHelper;
import app.transfer.adapters.AirportsAdapter;
import app.flight.search.DividerItemDecoration;
import app.flight.search.AirportSelectionCallback;
import app.flight.search.BackPressClickListener;
import app.flight.search.ErrorLogConsumer;
import app.flight.search.NonEmptyStringPredicate;
import app.flight.search.SearchCriteria;
import app.flight.search.SearchFlightFunction;
import app.flight.search.SearchResponseConsumer;
import app.flight.search.TimedDogRedirectCallback;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.SearchQueryListener;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class ChooseAirportActivity extends BaseActivity {
    public boolean resumed3;
    /**
     * Starts empty, so when the caller check in onCreate fails, the title and hint fall to the
     * destination wording.
     */
    public String searchType = "";

    public SearchView searchView;
    public RecyclerView airportList;

    public AirportsAdapter airportAdapter;
    public List<SearchCriteria> airports;
    public ProgressBar progressBar;
    public static final int defaultIndex = 0;

    /**
     * Taken from the feature component in onCreate; it holds the search subscription until
     * onDestroy clears it.
     */
    public CompositeDisposable disposables;
    public BankingViewModelFactory repository;
    public BankingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_airport);

        // The app component is built with this activity as its context; the feature component
        // below is created from it with an ApiModule carrying the base URL.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        // The cast to the generated implementation class lets the code read the provider fields
        // directly.
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        repository = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        // The view model is created through the injected factory and scoped to this activity, so
        // it outlives configuration changes.
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);

        AppUtils.applySplashStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        progressBar = findViewById(R.id.progressBar);
        searchView = findViewById(R.id.etSearchAirport);
        airportList = findViewById(R.id.airport_recyclerview);
        airports = new ArrayList<>();
        // setFocusedByDefault exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= 26)
            searchView.setFocusedByDefault(true);

        // The calling activity is read here and on the next line; Android supplies it only when
        // this screen was started for a result, which both lines rely on.
        Log.d("ChooseAirportTAg", AppHelper.newBuilder("onCreate: ").append(getCallingActivity().getClassName()).toString());
        if (getCallingActivity().getPackageName().contentEquals("com.dalverix.vuvaalifestyle")) {
            searchType = getIntent().getStringExtra("type");
        }

        // For example, a "type" extra of "departure" gives "Where from?"; any other value,
        // including the empty default, gives "Where to?".
        toolbar.setTitle(searchType.contentEquals("departure") ? "Where from?" : "Where to?");

        searchView.setQueryHint(searchType.contentEquals("departure") ? "Search Departure Airport" : "Search Destination Airport");

        airportAdapter = new AirportsAdapter(airports, this, new AirportSelectionCallback(this));

        airportList.setAdapter(airportAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        airportList.setLayoutManager(layoutManager);
        airportList.setItemAnimator(new DefaultItemAnimator());
        airportList.addItemDecoration(new DividerItemDecoration(ChooseAirportActivity.this, LinearLayoutManager.VERTICAL, 36));
        // With fixed size set, the RecyclerView does not re-measure itself when the adapter's
        // contents change.
        airportList.setHasFixedSize(true);

        // Query text is debounced, filtered and de-duplicated, then switched to the airport search on the io
        // scheduler, with results delivered on the main thread.
        PublishSubject<String> queryTextSubject = PublishSubject.create();
        // The listener is handed the subject, which is the only thing feeding it here.
        searchView.setOnQueryTextListener(new SearchQueryListener(queryTextSubject));
        // Only text left unchanged for 300 ms passes the debounce, so typing a word quickly yields
        // one query. Back-to-back identical queries are dropped, and switchMap drops the search
        // still running when a newer query arrives, so stale results never reach the consumer. The
        // disposable is added to the composite before onCreate returns, so onDestroy can clear it.
        disposables.add(queryTextSubject.debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .filter(NonEmptyStringPredicate.INSTANCE)
                .distinctUntilChanged()
                .switchMap(new SearchFlightFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResponseConsumer(this), new ErrorLogConsumer(this)));
    }

    @Override
    public void onResume() {
        super.onResume();

        // resumed3 is reset on every resume, and nowhere else in this class.
        resumed3 = false;

        // The helper gets 10 * 60 and 1000L plus label pairs; its return value becomes the
        // worker's timeoutMillis.
        long timeout = AppHelper.logPairsAndMultiply(10 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");

        TimedDogRedirectCallback callback = new TimedDogRedirectCallback(ChooseAirportActivity.this);

        // Both fields are static, so each resumed screen overwrites the timeout and callback set
        // by the previous one, and it does so before its own request is enqueued.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = callback;

        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);

        // A new one-time request is enqueued on every resume.
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onDestroy() {
        // Clearing the composite disposes the search subscription so no result reaches a destroyed
        // screen. clear rather than dispose leaves the composite able to accept new subscriptions.
        super.onDestroy();
        // The null check covers a destroy reached before onCreate assigned the composite.
        if (disposables != null && !disposables.isDisposed()) disposables.clear();
    }

    /**
     * Makes exactly one of the progress bar and the airport list visible; GONE also removes the
     * hidden view from layout.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        airportList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
