/*
 * Runs a flight search screen with two modes, one-way and return, and each mode has its own inputs
 * and error labels. onCreate builds the view model, loads airlines and airports from the local
 * store or the remote API depending on stored flags, fills in default values and attaches the
 * handler objects. Picker results come back through onActivityResult and are kept in static fields
 * (airports, passenger counts, travelerCodes, legs and the last request), where the handler
 * classes and later screens can read them. Text edits re-run validation for the mode that owns the
 * edited field. The return search builds two mirrored legs and passes the request as JSON to the
 * search screen. onResume restores the chosen airport names and schedules a one-shot timeout
 * worker.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.AirlineRequest;
import com.dalverix.vuvaalifestyle.model.api.response.Airline;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.google.gson.Gson;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.AddItemsTask;
import app.repository.ServiceContext;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.flight.search.Airport;
import app.flight.search.FlightResponseModels;
import app.flight.search.FlightSearchRequest;
import app.flight.search.SearchFlightActivity;
import app.flight.search.SearchRequest;
import app.ui.handlers.DatePickerClickListener;
import app.ui.handlers.TravelDepartureClickListener;
import app.ui.handlers.TravelReturnClickListener;
import app.ui.handlers.TravelOneWayClickListener;
import app.ui.handlers.TravelAirlinesCallback;
import app.ui.handlers.WelcomeRedirectListener;
import app.ui.handlers.CabinClassPickerListener;
import app.ui.handlers.AirlineResponseHandler;
import app.ui.handlers.DatePickerOpenListener;
import app.ui.handlers.ChooseDepartureAirportClickListener;
import app.ui.handlers.CabinClassSelectListener;
import app.ui.handlers.CabinClassClickListener;
import app.ui.handlers.AirportsLoadedHandler;
import app.ui.handlers.SearchFlightClickListener;
import app.ui.handlers.TravelErrorHandler;
import app.ui.handlers.TravelBackClickListener;
import app.ui.handlers.TravelAirlineErrorHandler;
import app.ui.handlers.TravelStateErrorHandler;
import app.ui.handlers.TravelAirlineFunction;
import app.ui.handlers.TravelOneWayClickListener2;
import app.ui.handlers.TravelAirlinesHandler;
import app.ui.handlers.TravelAirportClickListener;
import app.ui.handlers.TravelDatePickerClickListener;
import app.ui.handlers.ChooseArrivalAirportClickListener;
import app.beneficiary.pair.Marker;
import app.dialog.LoadingOverlay;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.util2.AppHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Also receives spinner selections. Most behaviour sits in handler classes that are given this
 * activity and work through its public fields.
 */
public class TravelActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Filled asynchronously by the airline and airport handlers. onCreate replaces both lists with
     * new empty ones on every creation.
     */
    public static List<Airline> airlines;
    public static List<Airport> airports;

    /**
     * Static, so the counts outlive any single instance. onCreate resets them to one adult, and
     * request codes 1101 and 1102 overwrite them with the values from the traveller picker.
     */
    public static int adultCount = 1;
    public static int childCount = 0;
    public static int infantCount = 0;
    public static int totalCount = 1;

    /**
     * Both modes share these two airports, so a pick in either mode replaces the value the other
     * mode uses. They become the leg endpoints in the return search and are shown again by
     * onResume.
     */
    public static Airport originAirport;
    public static Airport destinationAirport;
    public static String pendingValue = "";

    /**
     * Holds the legs of the last return search. It is cleared and then refilled with exactly two
     * legs each time that search passes validation.
     */
    public static List<FlightSearchRequest.SearchCriteria.FlightLeg> segmentRequests;

    public static List<FlightResponseModels.FlightList.FlightItem> segments;
    /**
     * The most recently built request and its criteria, kept static so they remain readable after
     * this screen starts the search activity.
     */
    public static FlightSearchRequest searchRequest;
    public static FlightSearchRequest.SearchCriteria requestBody;
    /**
     * One-way form inputs. Their text is what validateOneWay checks.
     */
    public EditText departureAirportInput;

    public EditText classInput;
    public EditText travelersInput;
    public EditText destinationAirportInput;
    public EditText departureDateInput;

    /**
     * Error labels for the one-way form. validateOneWay shows or hides them.
     */
    public TextView oneWayDepartureError;
    public TextView oneWayDestinationError;
    public TextView oneWayTravelersError;
    public TextView oneWayDepartureDateError;
    public TextView oneWayClassError;

    /**
     * Inputs and error labels for the return form, checked by validateRoundTrip.
     */
    public TextView returnDepartError;
    public TextView returnDestinationError;
    public EditText returnDateInput;
    public EditText returnDepartureInput;
    public EditText returnDestinationInput;
    public EditText returnDepartureDateInput;
    public EditText returnTravelersInput;
    public EditText returnClassInput;
    public TextView returnDateError;
    public TextView returnDepartureDateError;
    public TextView returnTravelersError;
    public TextView returnClassError;

    public Button searchButton;
    public Button returnLayoutButton;

    /**
     * Set back to 0 on every resume.
     */
    public static int resumeCount;
    /**
     * Holds the string from AppUtils.getAirportFetched, not a login state. The value "true"
     * selects the local store as the airport source, and loadAirlines returns this value.
     */
    public String loggedIn = "false";
    public boolean isReady;

    public View backIcon;
    public TextView returnTab;
    public TextView oneWayTab;
    public ConstraintLayout vuvaaToBankLayout;
    public ConstraintLayout vuvaaToVuvaaLayout;

    public BankingViewModelFactory viewModelFactory;
    public BankingViewModel viewModel;
    public CompositeDisposable disposables;

    /**
     * year, month and day hold today's date, captured in onCreate. month is zero-based, as
     * Calendar gives it, and formatDate corrects for that.
     */
    public Calendar calendar;
    public int year, month, day;
    public LoadingOverlay loader;
    /**
     * One encrypted code per passenger, in the order adults, children, infants. It is sent
     * unchanged as the passenger list of the request.
     */
    public static List<String> travelerCodes;
    /**
     * Copied from the launching intent. onBackPressed compares it with "fromDashboard".
     */
    public String transitType;
    public boolean isRoundTrip = false;
    /**
     * Index 0 is the default cabin class for both forms.
     */
    public final String[] cabinClassOptions = {
            "Economy",
            "Business",
            "First",
    };

    /**
     * Either "oneway" or "return". Only the return tab listener shown here sets it. onResume reads
     * it to pick which pair of inputs receives the airport names.
     */
    public String tripType = "oneway";

    /**
     * Set back to false on every resume.
     */
    public boolean initialized;


    /**
     * Clears the airline list, then subscribes to the local airline query on the disposable
     * container. subscribeOn makes the query run on the IO scheduler wherever it sits in the
     * chain, and observeOn delivers results to TravelAirlinesHandler on the main thread. The
     * return value is the current loggedIn flag, read straight away before the query has produced
     * anything.
     */
    public String loadAirlines(){
        airlines.clear();
        disposables.add(viewModel.repository
                .dataStore.getAirlines()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TravelAirlinesHandler(this), new TravelStateErrorHandler(this)));

        return loggedIn;

    }


    /**
     * Fetches the airport list from the API with an empty SearchRequest. Each emission is
     * flat-mapped through TravelAirlineFunction, which is built with an AirlineRequest, and the
     * mapped results go to AirlineResponseHandler.
     */
    public void loadAirports(){
        // FETCH ALL AIRPORTS

        SearchRequest inquiry = new SearchRequest();

        String clientId;

        String email = "";
        String mobile = "";
        String username = "";
        String password ="";
        clientId = "iog02Tg9SngVUCKokHV46A==";

        AppUtils.encrypt(email);
        AppUtils.encrypt(mobile);
        AppUtils.encrypt(username);
        AppUtils.encrypt(password);
        AirlineRequest airlineRequest = new AirlineRequest(clientId);
        airports.clear();

        // The Flowables are raw types, so the mapper and handler are matched to the emitted values
        // only at runtime.
        Flowable airportsFlowable = viewModel.repository.apiService.getTravelFlightAirportList(inquiry)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        TravelAirlineFunction mapper = new TravelAirlineFunction(this, airlineRequest);
        // flat-map the fetched airports through the mapper
        Flowable mappedFlowable = airportsFlowable.flatMap(mapper);

        disposables.add(mappedFlowable
                .subscribe(new AirlineResponseHandler(this),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // onCreate shows the overlay before calling this method, so the
                                // failure path must dismiss it or it would stay on screen.
                                loader.dismiss();
                                Log.d("TravelActivityTAG", "accept: Failed to insert Airports " + throwable.getMessage());
                            }
                        }
                )
        );
    }


    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold Marker items, or the cast throws ClassCastException. A null item
        // stops here with NullPointerException.
        Marker marker = (Marker) parent.getItemAtPosition(position);
        Objects.requireNonNull(marker);
        AppUtils.decrypt(null);
        AppUtils.decrypt(null);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on the request code, and every branch acts only on RESULT_OK. 1101 and 1102 carry
     * passenger counts for the one-way and return forms. 3231 and 3031 carry the one-way origin
     * and destination, and 2321 and 1219 the return ones. Each branch expects data to be non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1101 && resultCode == RESULT_OK) {
            // A missing extra reads as 0. totalCount is taken from the picker, not computed from
            // the other three counts.
            adultCount = data.getIntExtra("adultCount", 0);
            childCount = data.getIntExtra("childCount", 0);
            infantCount = data.getIntExtra("infantCount", 0);
            totalCount = data.getIntExtra("totalCount", 0);
            String child = "";
            String infant = "";
            String string = "";
            // When adultCount is 0 or below, neither the traveller label nor travelerCodes
            // changes.
            if (adultCount > 0) {
                if (adultCount > 1){
                    string = adultCount + " Adults";
                }else{
                    string = adultCount + " Adult";
                }
                // These singular or plural strings are used only in branches where the count is
                // above 0, so "0 child" never reaches the label.
                child = childCount > 1 ? childCount + " children" : childCount + " child" ;
                infant = infantCount > 1 ? infantCount + " infants" : infantCount + " infant";
                // Rebuilds the codes from scratch. For example, 2 adults, 1 child and 0 infants
                // give [enc(ADT), enc(ADT), enc(CHD)]. The rebuild depends on the picker's
                // totalCount, not on the sum of the three counts.
                if(totalCount > 0){
                    travelerCodes.clear();
                    for (int i = 0; i < adultCount; i++) {
                        travelerCodes.add(AppUtils.encrypt("ADT"));
                    }
                    for (int i = 0; i < childCount; i++) {
                        travelerCodes.add(AppUtils.encrypt("CHD"));
                    }
                    for (int i = 0; i < infantCount; i++) {
                        travelerCodes.add(AppUtils.encrypt("INF"));
                    }
                }

                // Builds the label from the non-zero groups. For example, 2 adults, 1 child and 2
                // infants give "2 Adults, 1 child, 2 infants". The final else is reached only with
                // a negative child or infant count, and it blanks the label.
                if (adultCount > 0 && childCount == 0 && infantCount == 0){
                    // adults only: the text stays as built above
                }else if (adultCount > 0 && childCount > 0 && infantCount == 0) {

                    string = AppHelper.newBuilderTriple(string, ", ", child).toString();

                } else if (adultCount > 0 && childCount > 0 && infantCount > 0) {
                    string = new StringBuilder().append(string).append(", ").append(child).append(", ").append(infant).toString();

                } else if (adultCount > 0 && childCount == 0 && infantCount > 0) {
                    string = AppHelper.concatThreeStrings(string, ", ", infant);

                } else {
                    string = "";
                }
                travelersInput.setText(string);
            }
        }
        // Same logic as 1101 but writes to the return traveller input. Counts and travelerCodes
        // are shared with the one-way form, so whichever picker returned last decides the
        // passengers for both modes.
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            adultCount = data.getIntExtra("adultCount", 0);
            childCount = data.getIntExtra("childCount", 0);
            infantCount = data.getIntExtra("infantCount", 0);
            totalCount = data.getIntExtra("totalCount", 0);
            String child = "";
            String infant = "";
            String string = "";
            if (adultCount > 0) {
                if (adultCount > 1){
                    string = adultCount + " Adults";
                }else{
                    string = adultCount + " Adult";
                }
                child = childCount > 1 ? childCount + " children" : childCount + " child" ;
                infant = infantCount > 1 ? infantCount + " infants" : infantCount + " infant";
                if(totalCount > 0){
                    travelerCodes.clear();
                    for (int i = 0; i < adultCount; i++) {
                        travelerCodes.add(AppUtils.encrypt("ADT"));
                    }
                    for (int i = 0; i < childCount; i++) {
                        travelerCodes.add(AppUtils.encrypt("CHD"));
                    }
                    for (int i = 0; i < infantCount; i++) {
                        travelerCodes.add(AppUtils.encrypt("INF"));
                    }
                }

                if (adultCount > 0 && childCount == 0 && infantCount == 0){
                    // adults only: the text stays as built above
                }else if (adultCount > 0 && childCount > 0 && infantCount == 0) {
                    string = AppHelper.newBuilderTriple(string, ", ", child).toString();
                } else if (adultCount > 0 && childCount > 0 && infantCount > 0) {
                    string = AppHelper.newBuilderTriple(string, ", ", child).append(", ").append(infant).toString();
                } else if (adultCount > 0 && childCount == 0 && infantCount > 0) {
                    string = AppHelper.newBuilder(string).append(", ").append(infant).toString();
                } else {
                    string = "";
                }
                returnTravelersInput.setText(string);
            }
        }
        // originAirport is replaced even when the returned name is empty, but only a non-empty
        // name is persisted and shown in the input.
        if (requestCode == 3231 && resultCode == RESULT_OK) {
            originAirport = (Airport) data.getSerializableExtra("airport");
            if (!originAirport.name.isEmpty()) {
                AppUtils.saveDepartureAirport(this, originAirport);
                departureAirportInput.setText(AppUtils.decrypt(originAirport.name));
            }
        }
        if (requestCode == 3031 && resultCode == RESULT_OK) {
            destinationAirport = (Airport) data.getSerializableExtra("airport");

            if (!destinationAirport.name.isEmpty()) {

                AppUtils.saveArrivalAirport(this,destinationAirport);
                destinationAirportInput.setText(AppUtils.decrypt(destinationAirport.name));
            }
        }
        // The return-mode airport branches update the shared static airports and the inputs, but,
        // unlike the one-way branches, they do not persist the airport.
        if (requestCode == 2321 && resultCode == RESULT_OK) {
            originAirport = (Airport) data.getSerializableExtra("airport");

            if (!originAirport.name.isEmpty()) {
                returnDepartureInput.setText(AppUtils.decrypt(originAirport.name));
            }
        }


        if (requestCode == 1219 && resultCode == RESULT_OK) {
            destinationAirport = (Airport) data.getSerializableExtra("airport");
            if (!destinationAirport.name.isEmpty()) {
                returnDestinationInput.setText(AppUtils.decrypt(destinationAirport.name));

            }
        }


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_travel);
        // The context module is set directly on the builder before build(). The feature component
        // is obtained by casting to the concrete generated classes, so that its provider fields
        // can be read directly.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();

        ApiModule apiModule = new ApiModule("https://api.example/YOUR_API_PATH_TOKEN/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);


        // The factory and the disposable container come from the feature component, and every
        // subscription made by this screen is added to that container. The view model is scoped to
        // this activity.
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        AppUtils.applySplashStyle(this);
        loader = new LoadingOverlay(this);

        // The counts are static and may still hold a previous instance's values, so they are reset
        // here to match the "1 Adult" default set further down.
        adultCount = 1;
        childCount = 0;
        infantCount = 0;
        totalCount = 1;

        transitType = getIntent().getStringExtra("transitType");

        returnTab = findViewById(R.id.tvReturn);
        oneWayTab = findViewById(R.id.tvOneWay);
        vuvaaToBankLayout = findViewById(R.id.vuvaaToBankLyt);
        vuvaaToVuvaaLayout = findViewById(R.id.vuvaaToVuvaaLyt);
        backIcon = findViewById(R.id.back_ic);
        departureDateInput = findViewById(R.id.etDepartureDate);
        travelersInput = findViewById(R.id.etTravelers);
        classInput = findViewById(R.id.etClass);
        ConstraintLayout layout = findViewById(R.id.constraintLayout);
        searchButton = findViewById(R.id.bSearch);
        returnLayoutButton = findViewById(R.id.return_layout_btn);
        oneWayDepartureError = findViewById(R.id.tvOneWayDepartureError);
        oneWayDestinationError = findViewById(R.id.tvOneWayDestinationError);
        oneWayTravelersError = findViewById(R.id.tvOneWayTravelersError);
        oneWayDepartureDateError = findViewById(R.id.tvOneWayDepartureDataError);
        oneWayClassError = findViewById(R.id.tvOneWayClassError);

        returnDepartureDateError = findViewById(R.id.tvReturnDepartureDataError);
        returnDepartError = findViewById(R.id.tvReturnDepartError);
        returnDestinationError = findViewById(R.id.tvReturnDestinationError);
        returnDateError = findViewById(R.id.tvReturnDataError);
        returnTravelersError = findViewById(R.id.tvReturnTravelersError);
        returnClassError = findViewById(R.id.tvReturnClassError);


        returnDepartureInput = findViewById(R.id.etReturnDeparture);
        returnDestinationInput = findViewById(R.id.etReturnDestination);
        returnDepartureDateInput = findViewById(R.id.etReturnDepartureDate);
        returnDateInput = findViewById(R.id.etReturnDate);
        returnTravelersInput = findViewById(R.id.etReturnTravelers);
        returnClassInput = findViewById(R.id.etReturnClass);

        departureAirportInput = findViewById(R.id.etDepartureAirport);
        destinationAirportInput = findViewById(R.id.etDestinationAirport);

        // New lists are created before any loading starts, because the asynchronous handlers
        // started below add into these static lists.
        travelerCodes = new ArrayList<>();
        airlines = new ArrayList<>();
        airports = new ArrayList<>();
        segmentRequests = new ArrayList<>();
        segments = new ArrayList<>();

        // Read before the airline and airport branches, which both depend on this flag.
        loggedIn = AppUtils.getAirportFetched(this);

        segmentRequests.clear();
        // When the stored session-expired flag is "true", the saved session cookie is blanked, and
        // the request built later picks up that value.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        String session = prefs.getString("isSessionExpired", "");
        if (session.contentEquals("true")) {
            Log.d("TravelActivityTAG", "onCreate: session Expired");
            AppUtils.saveSessionCookie(TravelActivity.this, "");
        }

        // today is moved 361 days ahead after year, month and day are read, so those fields keep
        // today's date while today becomes the latest date the date pickers are given.
        Calendar today = Calendar.getInstance();
        calendar = Calendar.getInstance();
        // Today
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
        day = today.get(Calendar.DAY_OF_MONTH);
        // Latest selectable date, 361 days from today
        today.add(Calendar.DAY_OF_MONTH, 361);

        // Set default trip type

        oneWayTab.setBackground(getResources().getDrawable(R.drawable.background_service_two));
        oneWayTab.setTextColor(getResources().getColor(R.color.white));

        // Both branches load airlines from the local store. The else branch also calls the remote
        // airline API when the value returned by loadAirlines, which is loggedIn, is not "true".
        String airlineFetched = AppUtils.decrypt(prefs.getString("isAirlineFetched", ""));
        if (airlineFetched.contentEquals("true")) {
            loadAirlines();
            Log.d("TravelActivityTAG", "onCreate: airline available locally");
        } else {
            Log.d("TravelActivityTAG", "getAirLines: " + AppUtils.encrypt("YOUR_CLIENT_CODE"));
            String fetched = loadAirlines();
            if (!fetched.contentEquals("true")){
                AirlineRequest request = new AirlineRequest("iog02Tg9SngVUCKokHV46A==");

                disposables.add(viewModel.repository.apiService.getTravelFlightAirlines(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                new TravelAirlinesCallback(this), new TravelAirlineErrorHandler(this)
                        )

                );
            }

            Log.d("TravelActivityTAG", "onCreate: no airline available locally");
        }

        // Airports come from the local store when loggedIn is "true"; otherwise they are
        // downloaded with loadAirports, behind the loading overlay. A non-empty list is instead
        // handed to an AddItemsTask on the repository executor, so it is stored off the main
        // thread.
        if (airports.size() < 1){
            if (loggedIn.contentEquals("true")) {
                airports.clear();
                disposables.add(viewModel.repository
                        .dataStore.getProviders()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new AirportsLoadedHandler(this), new TravelErrorHandler(this)));
                Log.d("TravelActivityTAG", "onCreate: airports available locally");
            } else {
                loader.showWithMessage("Initializing");
                loadAirports();
                Log.d("TravelActivityTAG", "onCreate: no airport available locally");
            }
        }   else {
            ServiceContext repository = viewModel.repository;
            repository.executor.execute(new AddItemsTask(repository, airports));
        }

        // Defaults for both forms: one adult, the first cabin class and today's date. The single
        // ADT code added here keeps travelerCodes consistent with the default one-adult label.
        backIcon.setOnClickListener(new TravelBackClickListener(this));
        travelersInput.setText("1 Adult");
        classInput.setText(cabinClassOptions[0]);
        travelerCodes.add(AppUtils.encrypt("ADT"));
        departureDateInput.setText(formatDate(day, month, year));

        returnTravelersInput.setText("1 Adult");
        returnClassInput.setText(cabinClassOptions[0]);
        returnDepartureDateInput.setText(formatDate(day, month, year));

        // The second constructor argument is not stored by ValidationWatcher. Every form field
        // re-validates its own mode as the user types.
        departureAirportInput.addTextChangedListener(new ValidationWatcher(departureAirportInput,null));
        destinationAirportInput.addTextChangedListener(new ValidationWatcher(destinationAirportInput,null));
        travelersInput.addTextChangedListener(new ValidationWatcher(travelersInput,null));
        departureDateInput.addTextChangedListener(new ValidationWatcher(departureDateInput,null));
        classInput.addTextChangedListener(new ValidationWatcher(classInput,null));
        returnDepartureInput.addTextChangedListener(new ValidationWatcher(returnDepartureInput,null));
        returnDestinationInput.addTextChangedListener(new ValidationWatcher(returnDestinationInput,null));
        returnDepartureDateInput.addTextChangedListener(new ValidationWatcher(returnDepartureDateInput,null));
        returnDateInput.addTextChangedListener(new ValidationWatcher(returnDateInput,null));
        returnTravelersInput.addTextChangedListener(new ValidationWatcher(returnTravelersInput,null));
        returnClassInput.addTextChangedListener(new ValidationWatcher(returnClassInput,null));

        departureAirportInput.setOnClickListener(new ChooseDepartureAirportClickListener(this));
        returnDepartureInput.setOnClickListener(new TravelDepartureClickListener(this));

        destinationAirportInput.setOnClickListener(new ChooseArrivalAirportClickListener(this));
        returnDestinationInput.setOnClickListener(new TravelAirportClickListener(this));


        classInput.setOnClickListener(new CabinClassClickListener(this));
        searchButton.setOnClickListener(new SearchFlightClickListener(this));


        // The return search validates the text fields only. Building the legs then reads
        // originAirport and destinationAirport, so both must already have been set by the pickers.
        returnLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(validateRoundTrip(TravelActivity.this)){

                    segmentRequests.clear();
                    // Outbound leg
                    FlightSearchRequest.SearchCriteria.FlightLeg outboundLeg = new FlightSearchRequest.SearchCriteria.FlightLeg();
                    // Return leg
                    FlightSearchRequest.SearchCriteria.FlightLeg returnLeg = new FlightSearchRequest.SearchCriteria.FlightLeg();

                    // Outbound leg: departure date, origin to destination. The return leg reverses
                    // the two airport codes and uses the return date. Dates are sent in the
                    // yyyy-MM-dd form that formatDate produces.
                    outboundLeg.date = AppUtils.encrypt(returnDepartureDateInput.getText().toString());
                    outboundLeg.originCode = originAirport.code;
                    outboundLeg.destinationCode = destinationAirport.code;

                    Log.d("TravelActivityTAG", "onClick 1: originLocation: " + outboundLeg.originCode + " destinationLocation: " + outboundLeg.destinationCode);
                    segmentRequests.add(outboundLeg);

                    returnLeg.date = AppUtils.encrypt(returnDateInput.getText().toString());
                    returnLeg.originCode = destinationAirport.code;
                    returnLeg.destinationCode =  originAirport.code;
                    Log.d("TravelActivityTAG", "onClick 2: originLocation: " + returnLeg.originCode + " destinationLocation: " + returnLeg.destinationCode);
                    segmentRequests.add(returnLeg);

                    // The cabin class is taken from the one-way classInput, not returnClassInput.
                    // The passengers are the shared travelerCodes, and the session cookie is read
                    // at the moment of the click.
                    requestBody = new FlightSearchRequest.SearchCriteria(AppUtils.encrypt(classInput.getText().toString()), travelerCodes, segmentRequests,AppUtils.getSessionCookie(TravelActivity.this));
                    searchRequest = new FlightSearchRequest("iog02Tg9SngVUCKokHV46A==", AppUtils.getUsername(TravelActivity.this), "iog02Tg9SnhcC2Yz50hZgAaUlCFRw1xZ", requestBody);
                    Gson gson = new Gson();
                    // The search screen starts only when the package name matches. Otherwise the
                    // request is still built and stored in the static fields, but nothing else
                    // happens.
                    if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                        Intent intent = new Intent(TravelActivity.this, SearchFlightActivity.class);
                        intent.putExtra("flight", gson.toJson(searchRequest));
                        intent.putExtra("type", "return");
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(TravelActivity.this, "Failed to validate", Toast.LENGTH_SHORT).show();
                }


            }
        });

        returnClassInput.setOnClickListener(new CabinClassPickerListener(this));

        // today now holds today plus 361 days, and all three date listeners receive it.
        departureDateInput.setOnClickListener(new DatePickerClickListener(this,today));

        returnDepartureDateInput.setOnClickListener(new DatePickerOpenListener(this,today));

        returnDateInput.setOnClickListener(new TravelDatePickerClickListener(this,today));

        oneWayTab.setOnClickListener(new TravelOneWayClickListener2(this));

        travelersInput.setOnClickListener(new TravelOneWayClickListener(this));
        returnTravelersInput.setOnClickListener(new TravelReturnClickListener(this));

        // Switches to the return form. It hides the one-way layout, shows the return layout, sets
        // tripType to "return" and swaps the highlight styles of the two tabs.
        returnTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vuvaaToBankLayout.setVisibility(View.GONE);
                vuvaaToVuvaaLayout.setVisibility(View.VISIBLE);
                tripType = "return";
                returnTab.setBackground(getResources().getDrawable(R.drawable.background_service_two));
                returnTab.setTextColor(getResources().getColor(R.color.white));
                oneWayTab.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                oneWayTab.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    /**
     * When both airports are set, their decrypted names are written into the inputs of the current
     * mode. This way a pick made elsewhere shows up on return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        if (originAirport != null && destinationAirport != null) {
            EditText departureInput;
            EditText arrivalInput;
            if(tripType.contentEquals("oneway")){
                departureInput = departureAirportInput;
                arrivalInput = destinationAirportInput;
            }else{
                departureInput = returnDepartureInput;
                arrivalInput = returnDestinationInput;
            }
            departureInput.setText(AppUtils.decrypt(originAirport.name));
            arrivalInput.setText(AppUtils.decrypt(destinationAirport.name));
        }

        resumeCount = 0;
        initialized = false;

        // The returned value becomes the worker's timeout. It and the callback are placed in
        // static fields before the request is enqueued, so the worker can read them when it runs.
        long timeoutMillis = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS",
                "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");

        WelcomeRedirectListener listener = new WelcomeRedirectListener(this);

        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = listener;

        // Each resume enqueues a new one-shot request for the worker.
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(workRequest);



    }


    /**
     * Turns the zero-based Calendar month into a 1-based month and zero-pads the month and day.
     * For example, formatDate(5, 0, y) returns y + "-01-05".
     */
    public final String formatDate(int day, int month, int year) {

        String s = "";
        int monthValue = month +1;
        if (monthValue > 9) s = String.valueOf(monthValue);
        else s = "0" + monthValue;
        return year + "-" + s + "-" + (day > 9? String.valueOf(day) : "0" + day);
    }



    /**
     * Returns false and shows the matching labels when any one-way field is empty, or when the two
     * airport texts are equal. Otherwise it hides every label and returns true. Airports are
     * compared by their displayed text.
     */
    public final boolean validateOneWay() {

        final boolean destinationEmpty = AppHelper.isTextEmpty(destinationAirportInput);
        final boolean departureEmpty = AppHelper.isTextEmpty(departureAirportInput);
        boolean arrivalAndDepartureAreSame = !destinationEmpty && !departureEmpty && destinationAirportInput.getText().toString().contentEquals(departureAirportInput.getText().toString());

        if (departureEmpty || destinationEmpty || AppHelper.isTextEmpty(travelersInput) || AppHelper.isTextEmpty(departureDateInput) || AppHelper.isTextEmpty(classInput) || arrivalAndDepartureAreSame) {
            oneWayDepartureError.setVisibility(arrivalAndDepartureAreSame || departureEmpty ? View.VISIBLE : View.GONE);
            oneWayDestinationError.setVisibility(arrivalAndDepartureAreSame || destinationEmpty ? View.VISIBLE : View.GONE);
            Log.d("TravelActivityTAG", "validateOneWayInput: validation");

            // When the departure field is empty, its label says the field is required; otherwise
            // the label is visible only because the two airports match, so it shows the "same"
            // message. The destination label follows the same logic using the match flag.
            oneWayDepartureError.setText(departureEmpty ? "Departure Airport is required":"Departure and Destination airports cannot be same");
            oneWayDestinationError.setText(arrivalAndDepartureAreSame ? "Destination and Departure airports cannot be same":"Destination Airport is required");
            oneWayTravelersError.setVisibility(AppHelper.isTextEmpty(travelersInput) ? View.VISIBLE : View.GONE);
            oneWayDepartureDateError.setVisibility(AppHelper.isTextEmpty(departureDateInput) ? View.VISIBLE : View.GONE);
            oneWayClassError.setVisibility(AppHelper.isTextEmpty(classInput) ? View.VISIBLE : View.GONE);


            return false;
        }

        oneWayDepartureError.setVisibility(View.GONE);
        oneWayDestinationError.setVisibility(View.GONE);
        oneWayTravelersError.setVisibility(View.GONE);
        oneWayDepartureDateError.setVisibility(View.GONE);
        oneWayClassError.setVisibility(View.GONE);

        return true;

    }

    /**
     * Static and given the activity explicitly, so callers outside this activity can invoke it. It
     * adds date order to the one-way checks: the flag named chronological is set when the return
     * date falls before the departure date. A same-day return passes.
     */
    public static boolean validateRoundTrip(TravelActivity travelActivity) {

        boolean arrivalAndDepartureAreSame = false;
        boolean chronological = false;

        final boolean destinationEmpty = AppHelper.isTextEmpty(travelActivity.returnDestinationInput);
        final boolean departureEmpty = AppHelper.isTextEmpty(travelActivity.returnDepartureInput);

        if (!AppHelper.isTextEmpty(travelActivity.returnDateInput) && !AppHelper.isTextEmpty(travelActivity.returnDepartureDateInput)) {

            String departureDate = travelActivity.returnDepartureDateInput.getText().toString();
            String returnDate = travelActivity.returnDateInput.getText().toString();


            SimpleDateFormat dfDate  = new SimpleDateFormat("yyyy-MM-dd");
            boolean b = false;

            Log.d("TravelActivityTAG", "checkChronological: departure " + departureDate + " return date: " + returnDate);
            try {
                // If either date cannot be parsed as yyyy-MM-dd, the exception is logged and the
                // order check is treated as passed.
                if (dfDate.parse(returnDate).before(dfDate.parse(departureDate))){
                    b = true;//If end date is before start date
                }
                else{
                    b = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(b){
                chronological = true;
            }
        }

        if (!destinationEmpty && !departureEmpty && travelActivity.returnDestinationInput.getText().toString().contentEquals(travelActivity.returnDepartureInput.getText().toString())) {
            arrivalAndDepartureAreSame = true;


        }
        // A wrong date order makes the check fail, but the date labels are driven only by empty
        // fields.
        if (departureEmpty || destinationEmpty || AppHelper.isTextEmpty(travelActivity.returnTravelersInput) || AppHelper.isTextEmpty(travelActivity.returnDepartureDateInput) || AppHelper.isTextEmpty(travelActivity.returnDateInput) || AppHelper.isTextEmpty(travelActivity.returnClassInput) || arrivalAndDepartureAreSame || chronological  ) {
            travelActivity.returnDepartError.setVisibility(arrivalAndDepartureAreSame || departureEmpty ? View.VISIBLE : View.GONE);
            travelActivity.returnDestinationError.setVisibility(arrivalAndDepartureAreSame || destinationEmpty ? View.VISIBLE : View.GONE);
            Log.d("TravelActivityTAG", "validateOneWayInput: validation");

            travelActivity.returnDepartError.setText(departureEmpty ? "Departure Airport is required":"Departure and Destination airports cannot be same");
            travelActivity.returnDestinationError.setText(arrivalAndDepartureAreSame ? "Destination and Departure airports cannot be same":"Destination Airport is required");
            travelActivity.returnTravelersError.setVisibility(AppHelper.isTextEmpty(travelActivity.returnTravelersInput) ? View.VISIBLE : View.GONE);
            travelActivity.returnDepartureDateError.setVisibility(AppHelper.isTextEmpty(travelActivity.returnDepartureDateInput) ? View.VISIBLE : View.GONE);
            travelActivity.returnDateError.setVisibility(AppHelper.isTextEmpty(travelActivity.returnDateInput) ? View.VISIBLE : View.GONE);
            travelActivity.returnClassError.setVisibility(AppHelper.isTextEmpty(travelActivity.returnClassInput) ? View.VISIBLE : View.GONE);


            return false;
        }

        travelActivity.returnDepartError.setVisibility(View.GONE);
        travelActivity.returnDestinationError.setVisibility(View.GONE);
        travelActivity.returnTravelersError.setVisibility(View.GONE);
        travelActivity.returnDepartureDateError.setVisibility(View.GONE);
        travelActivity.returnDateError.setVisibility(View.GONE);
        travelActivity.returnClassError.setVisibility(View.GONE);

        return true;

    }
    /**
     * Routes each text change to the validator of the field's own mode. Class, travellers, one-way
     * airports and departure date run validateOneWay. The six return-form ids run
     * validateRoundTrip. Any other id does nothing.
     */
    public class ValidationWatcher implements TextWatcher{
        public View view;

        public ValidationWatcher(View view,CabinClassSelectListener cabinClassSelectListener) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Log.d("TravelActivityTAG", "onTextChanged: true");
            int viewId = view.getId();
            if (viewId != R.id.etClass && viewId != R.id.etTravelers ) {
                switch (viewId) {
                    case R.id.etDepartureAirport:
                    case R.id.etDepartureDate:
                    case R.id.etDestinationAirport:
                        break;
                    default:
                        switch (viewId) {
                            case R.id.etReturnClass:
                            case R.id.etReturnDate:
                            case R.id.etReturnDeparture:
                            case R.id.etReturnDepartureDate:
                            case R.id.etReturnDestination:
                            case R.id.etReturnTravelers:
                                validateRoundTrip(TravelActivity.this);
                                return;
                            default:
                                return;
                        }
                }
            }
            validateOneWay();
        }
    }

    /**
     * Subscriptions are cleared only when airports are already stored locally, so an airport
     * download still in progress is left running while the screen is stopped. clear() disposes the
     * current subscriptions, and the container can still take new ones.
     */
    @Override
    public void onStop() {
        if(AppUtils.getAirportFetched(this).contentEquals("true")){
            if(disposables != null && !disposables.isDisposed()) {
                disposables.clear();
            }
        }

        super.onStop();
    }
    @Override
    public void onBackPressed() {

        // Expects the launching intent to carry the "transitType" extra. If it is missing,
        // contentEquals throws NullPointerException. "fromDashboard" simply finishes; any other
        // value opens the dashboard through AppUtils.openActivityClearTop.
        if (transitType.contentEquals("fromDashboard")){
            finish();
        }else{
            AppUtils.openActivityClearTop(this, DashboardDefaultActivity.class);

        }

    }

    @Override
    public void onDestroy() {
        // Unlike onStop, this always clears any subscriptions still in the container when the
        // activity is destroyed.
        if(disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
