/*
 * Runs a flight search and lists the flights found, working on the request body kept in static
 * fields of TravelActivity. onCreate fills the chips from TravelActivity's state, puts the stored
 * session cookie in the body, builds the adapter and starts the first search; chip taps open
 * pickers whose results in onActivityResult rewrite the body and search again. searchFlights posts
 * the request through one shared Retrofit client, and a reply with a body resets the static filter
 * fields, fills the list through showResults and stores the cookie from the reply headers. A
 * result from the filter screen narrows the adapter's items by price, stops and airline, and
 * onResume arms a timeout worker that opens a welcome-back screen.
 */
package app.flight.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.Airline;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.ChooseTravelersActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity;
import com.dalverix.vuvaalifestyle.view.demo.FilterSearchActivity;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;

import app.data.local.SessionInfo;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.LoadingOverlay;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchFlightActivity extends BaseActivity implements View.OnClickListener {
    public LoadingOverlay loadingOverlay;
    public List<AirportItem> results;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView errorMessageView;
    public LinearLayout noResultLayout;
    public Chip departureChip, destinationChip, travelTypeChip, travelersChip, classChip;
    public LinearLayout filterLayout;
    /**
     * True from the moment a search shows the overlay until its reply or failure arrives.
     */
    public boolean searching;
    /**
     * Airline entries for the filter screen, rebuilt from each reply with a body; static, so they
     * are reachable outside this activity.
     */
    public static List<SessionInfo> flightRecords;
    /**
     * Airlines chosen for the airline filter; an empty list turns that filter pass off.
     */
    public static List<SessionInfo> selectedAirlines;
    public FlightsAdapter airportsAdapter;
    public FlightSearchRequest currentRequest;
    public Button tryAgainButton;
    public String tripType;
    public TextView resultCount;
    public static List<Airline> airlines;

    /**
     * Price bounds used by the filter pass, both inclusive; a reply with a body resets filterMin
     * to 0 and showResults sets filterMax to the top price.
     */
    public static int filterMin;
    public static int filterMax;
    /**
     * Stop filter choices; all false skips stop filtering, and each reply with a body clears them.
     */
    public static boolean stopsNonstopFilter;
    public static boolean stopsOneStopFilter;
    public static boolean stopsMultiStopFilter;
    /**
     * Rounded-up highest price of the current results, built in showResults and copied into
     * filterMax.
     */
    public static int filterMode;

    /**
     * Its order gives the index used to check the current class in the cabin class dialog.
     */
    public final String[] cabinClasses = {"Economy", "Business", "First"};

    public BankingViewModelFactory viewModel;
    /**
     * Stops the timeout callback from opening the welcome-back screen more than once per resume.
     */
    public boolean timeoutHandled;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends one search for the given request. Without a network it shows the no-result view and an
     * error and returns before any request; otherwise it clears the previous results and waits for
     * the asynchronous reply, which onResponse or onFailure handles.
     */
    public void searchFlights(FlightSearchRequest flightSearchRequest) {
        if (!AppUtils.isNetworkConnected(this)) {
            noResultLayout.setVisibility(View.VISIBLE);
            // The overlay is dismissed only when an earlier search left it showing, as searching
            // is true only from showOverlay until a reply or failure.
            if (searching) loadingOverlay.dismiss();
            AppUtils.showError(this, getString(R.string.internet));
            return;
        }
        loadingOverlay.showOverlay();
        searching = true;
        noResultLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        resultCount.setText("");
        filterLayout.setVisibility(View.GONE);
        // results is also what showResults appends to and hands to the adapter, so it must be
        // emptied here or a new reply would be added after the old flights; the static airlines
        // list is emptied as well.
        results.clear();
        airlines.clear();
        Log.d("SearchFlightActivityTAG", "FlightSearchRequest: Session Cookie [redacted]");

        // The API client is built once and shared
        if (ApiClientHolder.client == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.addInterceptor(loggingInterceptor);
            TimeUnit unit = TimeUnit.SECONDS;
            httpClientBuilder.readTimeout(60L, unit);
            httpClientBuilder.connectTimeout(60L, unit);
            OkHttpClient httpClient = httpClientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ApiModule.baseUrl("https://premiere.example/demo/api/live/"));
            retrofitBuilder.client(httpClient);
            Gson converterGson = new Gson();
            GsonConverterFactory converterFactory = GsonConverterFactory.create(converterGson);
            retrofitBuilder.addConverterFactory(converterFactory);
            ApiClientHolder.client = retrofitBuilder.build();
        }
        // A service proxy is made from the shared client on every call; only the client itself is
        // cached.
        FlightSearchApi flightSearchApi = ApiClientHolder.client.create(FlightSearchApi.class);
        Call<SearchResult> call = flightSearchApi.searchFlights(flightSearchRequest);
        // enqueue runs the call off the main thread; Retrofit on Android delivers both callbacks
        // back on the main thread, which is why they touch views directly.
        call.enqueue(new Callback<SearchResult>() {
            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                // A failure ends the pull-to-refresh spinner and the overlay and clears searching,
                // so the no-network path later will not dismiss an overlay that is no longer
                // showing.
                refreshLayout.setRefreshing(false);
                loadingOverlay.dismiss();
                searching = false;
                noResultLayout.setVisibility(View.VISIBLE);
                Log.d("SearchFlightActivityTAG", "onFailure: " + t.getMessage());
                Toast.makeText(SearchFlightActivity.this, "Network Error.. Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                // Retrofit reports any HTTP status here, not only success, and leaves body() null
                // for a non-2xx reply, which takes the else branch below.
                loadingOverlay.dismiss();
                searching = false;
                SearchResponse searchResponse = new SearchResponse();
                Gson gson = new Gson();
                String json = gson.toJson(searchResponse);

                System.out.println(json);
                refreshLayout.setRefreshing(false);


                // A non-null response.body() resets every static filter and clears flightRecords, so
                // earlier filter choices never carry over to a new result set.
                if (response.body() != null) {
                    stopsNonstopFilter = false;
                    stopsOneStopFilter = false;
                    stopsMultiStopFilter = false;

                    filterMode = 0;
                    filterMin = 0;
                    filterMax = 0;
                    flightRecords.clear();
                    showResults(response.body());
                    Log.d("SearchFlightActivityTAG", "onResponse: " + AppUtils.decrypt(null));

                    // The x-cookies header value replaces the stored session cookie and the
                    // session is marked as not expired, so the next request built from storage
                    // carries it.
                    String sessionCookie = response.headers().get("x-cookies");
                    Log.d("SearchFlightActivityTAG", "flightSearchResponse: Session cookie [redacted]");
                    AppUtils.saveSessionCookie(SearchFlightActivity.this, sessionCookie);
                    AppUtils.saveIsSessionExpired(SearchFlightActivity.this, "false");
                    // Runs after showResults, so the no-result view appears when the reply held no
                    // flights.
                    noResultLayout.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                    String newSessionCookie = response.headers().get("x-cookies");
                    Log.d("SearchFlightActivityTAG", "flightSearchResponse: Session cookie [redacted]");
                    AppUtils.saveSessionCookie(SearchFlightActivity.this, newSessionCookie);
                    AppUtils.saveIsSessionExpired(SearchFlightActivity.this, "false");

                } else {
                    // Even with no body the cookie from the headers is saved; the result list
                    // stays as it was cleared before the call.
                    noResultLayout.setVisibility(View.VISIBLE);
                    String newSessionCookie = response.headers().get("x-cookies");
                    Log.d("SearchFlightActivityTAG", "flightSearchResponse: Session cookie [redacted]");
                    AppUtils.saveSessionCookie(SearchFlightActivity.this, newSessionCookie);
                    AppUtils.saveIsSessionExpired(SearchFlightActivity.this, "false");
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flight);
        // Builds the Dagger graph for this screen and takes the view-model factory from a feature
        // component created with an ApiModule.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://app.example/YOUR_API_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) appComponent.createFeatureComponent(apiModule);
        viewModel = featureComponent.bankingViewModelFactoryProvider.get();
        CompositeDisposable disposable = featureComponent.compositeDisposableProvider.get();
        BankingViewModel bankingViewModel = ViewModelProviders.of(this, viewModel).get(BankingViewModel.class);

        AppUtils.applySplashStyle(this);

        // No search is running yet; searchFlights and its callbacks flip this flag.
        searching = false;
        LinearLayout progressLayout = findViewById(R.id.progressLayout);
        results = new ArrayList<>();
        loadingOverlay = new LoadingOverlay(SearchFlightActivity.this);


        Log.d("SessionCookieTAG", "onCreate: passenger activity Cookie [redacted]");
        errorMessageView = findViewById(R.id.tvErrorMessage);
        refreshLayout = findViewById(R.id.sflRefreshFlightSearch);
        recyclerView = (RecyclerView) findViewById(R.id.availableFlightRecyclerView);
        noResultLayout = (LinearLayout) findViewById(R.id.noResultLayout);
        resultCount = (TextView) findViewById(R.id.tvResultCount);
        // The static filter lists are recreated for each new instance, so airline records and
        // selections from an earlier visit to this screen are dropped.
        flightRecords = new ArrayList<>();
        selectedAirlines = new ArrayList<>();
        tryAgainButton = (Button) findViewById(R.id.bTryAgain);
        departureChip = (Chip) findViewById(R.id.chipDeparture);
        destinationChip = (Chip) findViewById(R.id.chipDestination);
        travelTypeChip = (Chip) findViewById(R.id.chipTravelType);
        travelersChip = (Chip) findViewById(R.id.chipTravelers);
        classChip = (Chip) findViewById(R.id.chipClass);
        filterLayout = (LinearLayout) findViewById(R.id.llFilter);

        airlines = new ArrayList<>();

        // Every chip and the filter button share this activity's onClick, which tells them apart
        // by view id.
        departureChip.setOnClickListener(this);
        destinationChip.setOnClickListener(this);
        travelTypeChip.setOnClickListener(this);
        travelersChip.setOnClickListener(this);
        classChip.setOnClickListener(this);
        filterLayout.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Gson gson = new Gson();
        // All setup that reads TravelActivity, builds the adapter and starts the first search runs
        // only under this package name; otherwise none of it runs and airportsAdapter is still
        // null when it is attached below.
        if (this.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            String flight = getIntent().getStringExtra("flight");
            tripType = getIntent().getStringExtra("type");
            currentRequest = gson.fromJson(flight, FlightSearchRequest.class);
            // Airport names and the cabin class are passed through AppUtils.decrypt before they
            // are shown.
            departureChip.setText(AppUtils.decrypt(TravelActivity.originAirport.name));
            destinationChip.setText(AppUtils.decrypt(TravelActivity.destinationAirport.name));

            // The chip counts the passenger type codes: one code gives "1 Traveler", three give "3
            // Travelers".
            int travelerCountCursor = TravelActivity.requestBody.passengerTypes.size();
            String travelCountText = travelerCountCursor + (travelerCountCursor > 1 ? " Travelers" : " Traveler");
            travelersChip.setText(travelCountText);
            // Any type other than "oneway" is shown as a return trip; the "type" extra must be
            // present, as contentEquals on a null tripType would throw.
            travelTypeChip.setText(tripType.contentEquals("oneway") ? "Oneway" : "Return");
            classChip.setText(AppUtils.decrypt(TravelActivity.requestBody.cabinClass));

            LinearLayoutManager layoutManager = new LinearLayoutManager(SearchFlightActivity.this,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            String oldCookie = AppUtils.getSessionCookie(SearchFlightActivity.this);
            Log.d("SearchFlightActivityTAG", "onCreate: [redacted]");
            String cookie;
            // An empty stored cookie is replaced by the result of AppUtils.encrypt(""); a
            // non-empty one is used as stored.
            cookie = oldCookie.isEmpty() ? AppUtils.encrypt("") : oldCookie;

            tryAgainButton.setOnClickListener(new RetrySearchListener(this));

            // The cookie goes into the shared TravelActivity body, which this request and every
            // later one built in this screen wrap.
            TravelActivity.requestBody.sessionCookie = cookie;

            currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(this), "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody);

            refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
            // The adapter is handed the same results list that searchFlights clears and
            // showResults fills, plus the airline list, both airport names and the trip type.
            airportsAdapter = new FlightsAdapter(results, TravelActivity.airlines, TravelActivity.originAirport.name, TravelActivity.destinationAirport.name, tripType, SearchFlightActivity.this,
                    new FlightsAdapter.AdapterListener() {
                    });
            // The search starts once the adapter its reply fills exists.
            searchFlights(currentRequest);

        }

        // The search above is asynchronous and its callbacks run on the main thread after onCreate
        // returns, so attaching the adapter after starting the search is still in time for the
        // reply.
        recyclerView.setAdapter(airportsAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3031) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the intent must carry a Serializable Airport under "airport"; it
                // replaces the shared destination at once, before its entries are checked.
                TravelActivity.destinationAirport = (Airport) data.getSerializableExtra("airport");

                // An airport with no entries is kept as the destination but triggers no save, chip
                // update or search.
                if (!TravelActivity.destinationAirport.entries.isEmpty()) {
                    AppUtils.saveArrivalAirport(this, TravelActivity.destinationAirport);

                    destinationChip.setText(AppUtils.decrypt(TravelActivity.destinationAirport.name));

                    // The adapter is given both current airport names and redrawn before the new
                    // search starts.
                    airportsAdapter.setDepartureAirport(TravelActivity.originAirport.name);
                    airportsAdapter.arrivalAirport = TravelActivity.destinationAirport.name;
                    airportsAdapter.notifyDataSetChanged();


                    // One-way trips rebuild only leg 0, keeping its date and swapping in the
                    // current airport codes.
                    if (tripType.contentEquals("oneway")) {
                        String oneWayDate = TravelActivity.requestBody.legs.get(0).date;
                        FlightSearchRequest.SearchCriteria.FlightLeg outboundFlight = new FlightSearchRequest.SearchCriteria.FlightLeg();
                        outboundFlight.date = oneWayDate;
                        outboundFlight.originCode = TravelActivity.originAirport.code;
                        outboundFlight.destinationCode = TravelActivity.destinationAirport.code;
                        TravelActivity.segmentRequests.set(0, outboundFlight);
                        // legs becomes the segmentRequests list itself, so later set() calls on it
                        // also change the request. This branch reloads the stored cookie before
                        // building the request.
                        TravelActivity.requestBody.legs = TravelActivity.segmentRequests;
                        TravelActivity.requestBody.sessionCookie = AppUtils.getSessionCookie(this);
                        currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(this), "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody);
                    } else {
                        String outboundDate = TravelActivity.requestBody.legs.get(0).date;
                        FlightSearchRequest.SearchCriteria.FlightLeg outboundFlight = new FlightSearchRequest.SearchCriteria.FlightLeg();
                        outboundFlight.date = outboundDate;
                        outboundFlight.originCode = TravelActivity.originAirport.code;
                        outboundFlight.destinationCode = TravelActivity.destinationAirport.code;

                        TravelActivity.segmentRequests.set(0, outboundFlight);

                        // The return leg keeps the date of leg 1 and reverses the airports: with
                        // origin AAA and destination BBB the legs become AAA to BBB and BBB to
                        // AAA.
                        String returnDate = TravelActivity.requestBody.legs.get(1).date;
                        FlightSearchRequest.SearchCriteria.FlightLeg returnFlight = new FlightSearchRequest.SearchCriteria.FlightLeg();
                        returnFlight.date = returnDate;
                        returnFlight.originCode = TravelActivity.destinationAirport.code;
                        returnFlight.destinationCode = TravelActivity.originAirport.code;

                        TravelActivity.segmentRequests.set(1, returnFlight);
                        TravelActivity.requestBody.legs = TravelActivity.segmentRequests;
                        TravelActivity.requestBody.sessionCookie = AppUtils.getSessionCookie(this);
                        currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(this), "iog02Tg9SnhcC2Yz50hZgAaUlCFRw1xZ", TravelActivity.requestBody);


                    }

                    // One search covers both branches, using the request just built.
                    searchFlights(currentRequest);
                }

            }
        } else if (requestCode == 1101) {
            if (resultCode == RESULT_OK) {
                // A missing extra reads as 0.
                TravelActivity.adultCount = data.getIntExtra("adultCount", 0);
                TravelActivity.childCount = data.getIntExtra("childCount", 0);
                TravelActivity.infantCount = data.getIntExtra("infantCount", 0);
                TravelActivity.totalCount = data.getIntExtra("totalCount", 0);

                // Codes are rebuilt only when both adultCount and totalCount are above zero; with
                // adults but a totalCount of 0 the old code list stays and the chip reads "0
                // Traveler". With no adults nothing changes and no search runs.
                if (TravelActivity.adultCount > 0) {
                    if (TravelActivity.totalCount > 0) {

                        TravelActivity.travelerCodes.clear();

                        // Codes are added adults first, then children, then infants, each
                        // encrypted: 2 adults and 1 child give ADT, ADT, CHD in that order.
                        for (int adult = 0; adult < TravelActivity.adultCount; adult++) {
                            String adultCode = "ADT";
                            adultCode = AppUtils.encrypt(adultCode);
                            TravelActivity.travelerCodes.add(adultCode);
                        }

                        for (int child = 0; child < TravelActivity.childCount; child++) {
                            String childCode = "CHD";
                            childCode = AppUtils.encrypt(childCode);
                            TravelActivity.travelerCodes.add(childCode);
                        }

                        for (int infant = 0; infant < TravelActivity.infantCount; infant++) {
                            String infantCode = "INF";
                            infantCode = AppUtils.encrypt(infantCode);
                            TravelActivity.travelerCodes.add(infantCode);
                        }

                    }

                    // The chip uses totalCount from the picker, not the number of codes: 3 gives
                    // "3 Travelers", 1 gives "1 Traveler".
                    String travelCountText = TravelActivity.totalCount > 1 ? (TravelActivity.totalCount + " Travelers") : (TravelActivity.totalCount + " Traveler");
                    travelersChip.setText(travelCountText);

                    // passengerTypes now refers to the travelerCodes list itself, so a later clear
                    // and refill of that list also changes the body.
                    TravelActivity.requestBody.passengerTypes = TravelActivity.travelerCodes;
                    TravelActivity.requestBody.sessionCookie = AppUtils.getSessionCookie(SearchFlightActivity.this);
                    currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(this), "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody);
                    searchFlights(currentRequest);
                }
            }
        }

        // Filters the rows already loaded without a new search, reading the static filter fields;
        // airportsAdapter must already exist.
        if (requestCode == 2321) {
            if (resultCode == RESULT_OK) {
                boolean nonstop = stopsNonstopFilter;
                boolean oneStop = stopsOneStopFilter;
                boolean multiStop = stopsMultiStopFilter;
                // Filtering restarts from filteredItems each time, so choices never stack on an earlier
                // filtered view. The passes run in order: price, then stops, then airlines.
                airportsAdapter.items = airportsAdapter.filteredItems;
                Log.d("AirportsAdapterTAG", "filterFlightRecords: Filtering by price");
                ArrayList<AirportItem> priceFiltered = new ArrayList<>();
                // A record is kept when its price lies within filterMin..filterMax.
                for (AirportItem item : airportsAdapter.items) {
                    Objects.requireNonNull(item);
                    // Both bounds are inclusive: with filterMin 100 and filterMax 350, flights at
                    // 100 and 350 stay and one at 351 is dropped.
                    if (item.amount() >= filterMin && item.amount() <= filterMax) priceFiltered.add(item);
                }
                airportsAdapter.items = priceFiltered;
                // With no stop flag set the stop pass is skipped and every price-matched row
                // stays.
                if (nonstop || oneStop || multiStop) {
                    Log.d("AirportsAdapterTAG", "filterFlightRecords: Filtering by Stops");
                    ArrayList<AirportItem> stopsFiltered = new ArrayList<>();
                    // When all three flags are set every row is kept without a test. Checked case
                    // by case, every other mix of flags reaches a loop calling matchesStops, so
                    // the nested branches below all apply the same test and none leaves the list
                    // empty by skipping its loop.
                    if (nonstop && oneStop && multiStop) {
                        stopsFiltered.addAll(airportsAdapter.items);
                    } else if (nonstop && !oneStop && !multiStop) {
                        for (AirportItem item : airportsAdapter.items) {
                            Objects.requireNonNull(item);
                            if (matchesStops(item, nonstop, oneStop, multiStop)) stopsFiltered.add(item);
                        }
                    } else if (!nonstop && !oneStop || multiStop) {
                        if (!multiStop && !oneStop || nonstop) {
                            if ((nonstop || multiStop) && !oneStop) {
                                for (AirportItem item : airportsAdapter.items) {
                                    Objects.requireNonNull(item);
                                    if (matchesStops(item, nonstop, oneStop, multiStop)) stopsFiltered.add(item);
                                }
                            }
                        } else {
                            for (AirportItem item : airportsAdapter.items) {
                                Objects.requireNonNull(item);
                                if (matchesStops(item, nonstop, oneStop, multiStop)) stopsFiltered.add(item);
                            }
                        }
                    } else {
                        for (AirportItem item : airportsAdapter.items) {
                            Objects.requireNonNull(item);
                            if (matchesStops(item, nonstop, oneStop, multiStop)) stopsFiltered.add(item);
                        }
                    }
                    airportsAdapter.items = stopsFiltered;
                }
                // An empty selectedAirlines skips this pass and keeps every row the earlier passes
                // left.
                if (selectedAirlines.size() > 0) {
                    Log.d("AirportsAdapterTAG", "filterFlightRecords: Filtering by Airlines");
                    ArrayList<AirportItem> airlineFiltered = new ArrayList<>();
                    for (AirportItem item : airportsAdapter.items) {
                        for (SessionInfo airline : selectedAirlines) {
                            Objects.requireNonNull(item);
                            // The sessionToken is decrypted before being compared with the plain
                            // airlineCode; a row is added once for each selected entry that
                            // matches it.
                            if (AppUtils.decrypt(airline.sessionToken).equals(item.airlineCode)) airlineFiltered.add(item);
                        }
                    }
                    airportsAdapter.items = airlineFiltered;
                }
                airportsAdapter.notifyDataSetChanged();
                // Count text: 0 gives "0 Results found", 1 gives "1 Result found" and 4 gives "4
                // Results found".
                int resultCountInt = airportsAdapter.items.size();
                String resultCountText = resultCountInt != 1 ? resultCountInt + " Results found" : resultCountInt + " Result found";
                if (resultCountInt == 0) resultCountText = "0 Results found";
                resultCount.setText(resultCountText);
                airportsAdapter.notifyDataSetChanged();
            }
        }

        if (requestCode == 3231) {
            if (resultCode == RESULT_OK) {
                // Mirrors the destination branch above for the departure airport: the shared
                // origin is replaced before its entries are checked, and an empty one stops there
                // without a search.
                TravelActivity.originAirport = (Airport) data.getSerializableExtra("airport");

                if (!TravelActivity.originAirport.entries.isEmpty()) {
                    AppUtils.saveDepartureAirport(this, TravelActivity.originAirport);

                    departureChip.setText(AppUtils.decrypt(TravelActivity.originAirport.name));


                    airportsAdapter.setDepartureAirport(TravelActivity.originAirport.name);
                    airportsAdapter.arrivalAirport = TravelActivity.destinationAirport.name;
                    airportsAdapter.notifyDataSetChanged();

                    if (tripType.contentEquals("oneway")) {
                        String oneWayDate = TravelActivity.requestBody.legs.get(0).date;
                        FlightSearchRequest.SearchCriteria.FlightLeg outboundFlight = new FlightSearchRequest.SearchCriteria.FlightLeg();
                        outboundFlight.date = oneWayDate;
                        outboundFlight.originCode = TravelActivity.originAirport.code;
                        outboundFlight.destinationCode = TravelActivity.destinationAirport.code;

                        TravelActivity.segmentRequests.set(0, outboundFlight);
                        TravelActivity.requestBody.legs = TravelActivity.segmentRequests;

                        TravelActivity.requestBody.sessionCookie = AppUtils.getSessionCookie(this);
                        currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(this), "iog02Tg9SnhcC2Yz50hZgCnUT32E9Rz7", TravelActivity.requestBody);
                    } else {
                        String outboundDate = TravelActivity.requestBody.legs.get(0).date;
                        FlightSearchRequest.SearchCriteria.FlightLeg outboundFlight = new FlightSearchRequest.SearchCriteria.FlightLeg();
                        outboundFlight.date = outboundDate;
                        outboundFlight.originCode = TravelActivity.originAirport.code;
                        outboundFlight.destinationCode = TravelActivity.destinationAirport.code;

                        TravelActivity.segmentRequests.set(0, outboundFlight);

                        String returnDate = TravelActivity.requestBody.legs.get(1).date;
                        FlightSearchRequest.SearchCriteria.FlightLeg returnFlight = new FlightSearchRequest.SearchCriteria.FlightLeg();
                        returnFlight.date = returnDate;
                        returnFlight.originCode = TravelActivity.destinationAirport.code;
                        returnFlight.destinationCode = TravelActivity.originAirport.code;


                        TravelActivity.segmentRequests.set(1, returnFlight);

                        TravelActivity.requestBody.legs = TravelActivity.segmentRequests;

                        TravelActivity.requestBody.sessionCookie = AppUtils.getSessionCookie(this);
                        currentRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(this), "iog02Tg9SnhcC2Yz50hZgAaUlCFRw1xZ", TravelActivity.requestBody);


                    }

                    searchFlights(currentRequest);
                }


            }
        }

    }

    @Override
    public void onClick(View v) {
        // intent stays null and requestCode -1 for any view without a branch below, such as
        // travelTypeChip, so that tap starts nothing.
        Intent intent = null;
        int requestCode = -1;

        if (v.getId() == R.id.chipDeparture) {
            intent = new Intent(this, ChooseAirportActivity.class);
            intent.putExtra("type", "departure");
            // The airport picker is started only when the intent resolves to that exact package
            // and class; if not, the tap returns without launching anything.
            if (intent.resolveActivity(getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle")
                    && intent.resolveActivity(getPackageManager()).getClassName().equals("com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity")) {
                requestCode = 3231;
            } else {
                return;
            }
        } else if (v.getId() == R.id.chipDestination) {
            intent = new Intent(this, ChooseAirportActivity.class);
            intent.putExtra("type", "arrival");
            if (intent.resolveActivity(getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle")
                    && intent.resolveActivity(getPackageManager()).getClassName().equals("com.dalverix.vuvaalifestyle.view.demo.ChooseAirportActivity")) {
                requestCode = 3031;
            } else {
                return;
            }
        } else if (v.getId() == R.id.chipTravelers) {
            intent = new Intent(this, ChooseTravelersActivity.class);
            intent.putExtra("type", "oneWay");
            // Current counts are sent only when a total was already set; otherwise the intent
            // carries just the type.
            if (TravelActivity.totalCount > 0) {
                intent.putExtra("adultCount", TravelActivity.adultCount);
                intent.putExtra("childCount", TravelActivity.childCount);
                intent.putExtra("infantCount", TravelActivity.infantCount);
                intent.putExtra("totalCount", TravelActivity.totalCount);
            }
            if (intent.resolveActivity(getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle")
                    && intent.resolveActivity(getPackageManager()).getClassName().equals("com.dalverix.vuvaalifestyle.view.ChooseTravelersActivity")) {
                requestCode = 1101;
            } else {
                return;
            }
        } else if (v.getId() == R.id.chipClass) {
            // previousSelection is the index of the decrypted cabin class in cabinClasses, e.g. 1
            // for "Business"; a class not in the array gives -1, which the single-choice dialog
            // shows with nothing checked.
            int previousSelection = Arrays.asList(cabinClasses).indexOf(AppUtils.decrypt(TravelActivity.requestBody.cabinClass));


            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Select Cabin Class");
            dialog.setSingleChoiceItems(cabinClasses, previousSelection, new AirportDialogClickListener(this));
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();

            // The dialog handles the choice through AirportDialogClickListener, so there is no
            // activity to start and the method returns here.
            return;

        } else if (v.getId() == R.id.llFilter) {
            intent = new Intent(this, FilterSearchActivity.class);
            // Only the package is checked for the filter screen, not the class name.
            if (intent.resolveActivity(getPackageManager()).getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                requestCode = 2321;
            } else {
                return;
            }
        }

        if (intent != null) {
            SearchFlightActivity.this.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        timeoutHandled = false;
        // The timeout works out to 4 × 60 × 1000 = 240000 ms, four minutes.
        long totalSeconds = 4;
        long minutesToSeconds = totalSeconds * 60;
        long secondsToMilliseconds = minutesToSeconds * 1000;

        long timeoutMillis = secondsToMilliseconds;
        // The callback acts once per resume: the first timeout opens the welcome-back screen and
        // finishes this one, and timeoutHandled then blocks repeats until the next onResume resets
        // it.
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean globalTimeout) {
                if (!timeoutHandled) {

                    startActivity(new Intent(SearchFlightActivity.this, WelcomeBackActivity.class));
                    finish();
                }
                timeoutHandled = true;
            }
        };

        // The delay and callback go into static fields of TimedDogXWorker, so the most recently
        // resumed screen's callback replaces any earlier one.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = callback;

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();

        // A new one-time work request is enqueued on every resume.
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reads a search reply into the list the screen shows, and sets up the filter: one airline
     * entry per airline found, and a price range from 0 to the dearest flight.
     */
    public void showResults(SearchResult result) {
        // Appends to results, which searchFlights emptied before the call, so the list holds only
        // this reply's flights; a reply without data or flights leaves it empty.
        if (result.data != null && result.data.flights != null) {
            results.addAll(result.data.flights);
        }
        List<String> codes = new ArrayList<>();
        for (AirportItem item : results) {
            // filterMode tracks the highest price, rounded up by Math.ceil: prices of 120 and 349
            // give 349. It starts from the 0 that onResponse sets before calling here, and becomes
            // filterMax so the first filter view keeps every flight.
            filterMode = Math.max(filterMode, (int) Math.ceil(item.amount()));
            // Each airline code gets one SessionInfo in flightRecords however many flights it has,
            // with the encrypted code in sessionToken and the encrypted airline name in userName.
            if (!codes.contains(item.airlineCode)) {
                codes.add(item.airlineCode);
                SessionInfo airline = new SessionInfo();
                airline.sessionToken = AppUtils.encrypt(item.airlineCode);
                airline.userName = AppUtils.encrypt(FlightsAdapter.airlineName(TravelActivity.airlines, item.airlineCode));
                flightRecords.add(airline);
            }
        }
        filterMax = filterMode;
        // The adapter now shows this results list itself, replacing any filtered list from before.
        airportsAdapter.items = results;
        airportsAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        // The filter button appears only when there are flights to filter.
        filterLayout.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        resultCount.setText(results.size() != 1 ? results.size() + " Results found" : "1 Result found");
    }

    /** Whether a flight's number of stops is one the stop filter chose. */
    public static boolean matchesStops(AirportItem item, boolean nonstop, boolean oneStop, boolean multiStop) {
        // Stop counts map onto the flags as 0, 1 and more than 1; for example a 2-stop flight
        // passes only when multiStop is set.
        return (nonstop && item.stops == 0) || (oneStop && item.stops == 1) || (multiStop && item.stops > 1);
    }
}
