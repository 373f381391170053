package com.dalverix.vuvaalifestyle.view.demo;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d0.p_2;
import c.t.b.k_2;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util2.AppHelper;
import app.transfer.adapters.AirportsAdapter;
import app.ui.flight.AirportDividerDecoration;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import k.a.i_2;
import k.a.l_2;

/**
 * Picks a departure or destination airport. The same layout serves both, chosen by the "type"
 * extra.
 */
public class ChooseAirportActivity extends BaseActivity {
    public boolean resumed3;
    public String searchType = "";

    public SearchView searchView;
    public RecyclerView airportList;

    public AirportsAdapter airportAdapter;
    public List<SearchCriteria> airports;
    public ProgressBar progressBar;
    public static final int defaultIndex = 0;

    public k.a.o.b_2 disposables;
    public BankingViewModelFactory repository;
    public BankingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_airport);

        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        repository = featureComponent.repositoryFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = c.h.b.e_2.N(this, repository).a(BankingViewModel.class);

        AppUtils.applySplashStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        progressBar = findViewById(R.id.progressBar);
        searchView = findViewById(R.id.etSearchAirport);
        airportList = findViewById(R.id.airport_recyclerview);
        // Starts empty. The adapter below is given this same list instance.
        airports = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 26)
            searchView.setFocusedByDefault(true);

        // Precondition: the activity must be started for a result, so that getCallingActivity()
        // returns the caller here and below.
        Log.d("ChooseAirportTAg", AppHelper.newBuilder("onCreate: ").append(getCallingActivity().getClassName()).toString());
        // The "type" extra is read only when the caller's package matches. Otherwise searchType
        // keeps its empty default.
        if (getCallingActivity().getPackageName().contentEquals("com.dalverix.vuvaalifestyle")) {
            searchType = getIntent().getStringExtra("type");
        }

        // Anything other than exactly "departure", including the empty default, gets the
        // destination title and hint.
        toolbar.setTitle(searchType.contentEquals("departure") ? "Where from?" : "Where to?");

        searchView.setQueryHint(searchType.contentEquals("departure") ? "Search Departure Airport" : "Search Destination Airport");

        airportAdapter = new AirportsAdapter(airports, this, new AirportSelectionCallback(this));

        airportList.setAdapter(airportAdapter);

        // Shared by both loops below. The return inside the lock means the second loop runs only
        // when the first did not, so it still starts at 0.
        int index = 0;
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        airportList.setLayoutManager(layoutManager);
        airportList.setItemAnimator(new k_2());
        airportList.g(new AirportDividerDecoration(ChooseAirportActivity.this, LinearLayoutManager.VERTICAL, 36));
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip a full
        // relayout.
        airportList.setHasFixedSize(true);

        // Query text is debounced, filtered and de-duplicated, then switched to the airport search on the io
        // scheduler, with results delivered on the main thread.
        k.a.o.c_2[] subscriptions = new k.a.o.c_2[1];
        k.a.u.a queryTextSubject = new k.a.u.a<>();
        searchView.setOnQueryTextListener(new SearchQueryListener(queryTextSubject));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        l_2 computationScheduler = k.a.t.a.b;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(computationScheduler, "scheduler is null");
        // 300 ms without new query text must pass before a query goes on. Typing "lag" key by key
        // gives one search, 300 ms after the last key.
        k.a.r.e.c.b_2 debounced = new k.a.r.e.c.b_2<>(queryTextSubject, 300L, unit, computationScheduler);
        NonEmptyStringPredicate predicate = NonEmptyStringPredicate.INSTANCE;
        k.a.r.e.c.f_2 filtered = new k.a.r.e.c.f_2<>(debounced, predicate);
        k.a.q.d_2 keySelector = k.a.r.b.a.a;
        k.a.r.e.c.c_2 distinct = new k.a.r.e.c.c_2<>(filtered, keySelector, k.a.r.b.b_2.a);
        SearchFlightFunction searchFunction = new SearchFlightFunction(this);
        int bufferSize = k.a.b_2.n;
        k.a.r.b.b_2.a(bufferSize, "bufferSize");
        i_2 switched;
        if ((Object) distinct instanceof k.a.r.c.e_2) {
            Object value = ((k.a.r.c.e_2) (Object) distinct).call();
            switched = value == null ? k.a.r.e.c.e_2.n : new k.a.r.e.c.l_2<>(value, searchFunction);
        } else {
            switched = new k.a.r.e.c.p_2<>(distinct, searchFunction, bufferSize, false);
        }
        i_2 subscribedOn = switched.f(k.a.t.a.c);
        l_2 mainScheduler = k.a.n.a.a.a();
        k.a.r.b.b_2.a(bufferSize, "bufferSize");
        SearchResponseConsumer onNext = new SearchResponseConsumer(this);
        ErrorLogConsumer onError = new ErrorLogConsumer(this);
        k.a.q.a onComplete = k.a.r.b.a.c;
        k.a.q.c_2 onSubscribe = k.a.r.b.a.d;
        k.a.r.d.c_2 observer = new k.a.r.d.c_2<>(onNext, onError, onComplete, onSubscribe);
        // A NullPointerException passes through unchanged. Any other Throwable goes to two
        // handlers and is rethrown as a NullPointerException with the original as cause, so this
        // block only ever throws NullPointerException.
        try {
            if (mainScheduler instanceof k.a.r.g.l_2) {
                subscribedOn.d(observer);
            } else {
                l_2.b_2 worker = mainScheduler.a();
                subscribedOn.d(new k.a.r.e.c.i_2<>(observer, worker, false, bufferSize));
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            f.j.a.c.a.a.e_2.h0(e);
            f.j.a.c.a.a.e_2.Q(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
        // Stored only after subscribing succeeded. If subscribing threw, onCreate ends above and
        // nothing is tracked.
        subscriptions[0] = observer;

        // Keep the subscription in the composite, or dispose it at once if the composite is already disposed.
        if (!disposables.o) {
            synchronized (disposables) {
                if (!disposables.o) {
                    k.a.r.j.e_2<k.a.o.c_2> resources = disposables.n;
                    if (resources == null) {
                        resources = new k.a.r.j.e_2<>(2, 0.75F);
                        disposables.n = resources;
                    }
                    for (; index < 1; index++) {
                        k.a.o.c_2 subscription = subscriptions[index];
                        Objects.requireNonNull(subscription, "A Disposable in the disposables array is null");
                        resources.a(subscription);
                    }
                    // Returning skips the loop below, which would otherwise dispose the
                    // subscription just stored.
                    return;
                }
            }
        }
        for (; index < 1; index++) {
            subscriptions[index].e();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed3 = false;

        // This screen passes 10 * 60 where the filter and details screens pass 2 * 60.
        long timeout = AppHelper.timeoutMillis(10 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");

        TimedDogRedirectCallback callback = new TimedDogRedirectCallback(ChooseAirportActivity.this);

        // Both are static, so whichever screen resumed last sets the timeout and callback. They
        // are set before the request is enqueued.
        TimedDogXWorker.Config.timeoutMillis = timeout;
        TimedDogXWorker.callback = callback;

        p_2 workRequest = (p_2) AppHelper.buildWorkRequest(TimedDogXWorker.class);

        c.d0.z.l_2.b(this).a(workRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop reached before onCreate assigned the composite.
        if (disposables != null && !disposables.o) disposables.d();
    }

    /**
     * Progress bar and list are never shown together. Exactly one is VISIBLE and the other is
     * GONE.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        airportList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
