/*
 * Shows the chosen outbound flight and, on a return trip, the way back, with a trip total, and
 * builds the booking request kept in static fields. onCreate makes a fresh FlightResponseModels
 * and FlightList. When the package name check passes, it reads the flight and city extras, parses
 * the flight JSON with Gson and calls showFlight. showFlight copies each flight through
 * bookedFlight into the request, fills the static display strings, computes the total for the
 * traveller count and wires Continue to PassengerDetailsActivity. onResume arms the shared idle
 * timer, whose callback goes to the welcome-back screen once per resume.
 */
package com.dalverix.vuvaalifestyle.view.demo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

import app.util2.AppHelper;
import app.flight.search.AirportItem;
import app.flight.search.FlightDetailsBackListener;
import app.flight.search.FlightResponseModels;
import app.flight.search.FlightsAdapter;
import app.util.AppUtils;
import app.util.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FlightDetails extends BaseActivity {
    /**
     * searchRequest receives the flights list built in searchRequestBuilder; both are replaced in
     * every onCreate.
     */
    public static FlightResponseModels searchRequest;
    public static FlightResponseModels.FlightList searchRequestBuilder;
    public List<?> passengers, selectedFlights, departureFlights, returnFlights;
    public RecyclerView flightDetailsList, returnFlightList;
    public TextView tripTotalLabel, totalAmountLabel, departureArrivalLabel, returnDepartureArrivalLabel, returnTripTotalLabel, returnTripTotal;
    public ConstraintLayout returnFlightLayout;
    /**
     * The outbound flight parsed from the "flightDetails" extra.
     */
    public static AirportItem flightDetails;
    /**
     * The chosen flights as the summary screen shows them. bookingInfo is the booking request,
     * the same object as searchRequest.
     */
    public static FlightResponseModels bookingInfo;
    /**
     * Filled by showFlight; each return field stays as it was when the trip has no way back.
     */
    public static String airlineName, departureTime, arrivalTime, departureDate, arrivalDate, airlineLogoUrl,
            returnDepartureTime, returnArrivalTime, returnDepartureDate, returnArrivalDate, returnAirlineLogoUrl, tripTotal;
    /**
     * Set from the intent extras; the cities pass through AppUtils.decrypt before they are shown.
     */
    public static String type, departureCity, arrivalCity;
    public boolean welcomeShown;

    public static String
            extraString1, extraString2, extraString3, extraString4, extraString5,
            extraString6, extraString7, extraString8, extraString9, extraString10, extraString11;

    public FlightDetails() {
        new Timer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new FlightDetailsBackListener(this));
        AppUtils.applySplashStyle(this);
        // New request objects on every create, so a new screen never carries flights from an
        // earlier one.
        searchRequest = new FlightResponseModels();
        searchRequestBuilder = new FlightResponseModels.FlightList();
        flightDetailsList = findViewById(R.id.flightDetailsRecyclerView);
        tripTotalLabel = findViewById(R.id.tvTripTotal);
        totalAmountLabel = findViewById(R.id.tvTotalAmount);
        departureArrivalLabel = findViewById(R.id.tvDepartureArrival);
        returnFlightLayout = findViewById(R.id.clReturnFlight);
        returnDepartureArrivalLabel = findViewById(R.id.tvReturnDepartureArrival);
        returnFlightList = findViewById(R.id.returnFlightDetailsRecyclerView);
        returnTripTotalLabel = findViewById(R.id.tvReturnTripTotalLabel);
        returnTripTotal = findViewById(R.id.tvReturnTripTotal);

        passengers = new ArrayList();
        selectedFlights = new ArrayList();
        departureFlights = new ArrayList();
        returnFlights = new ArrayList();

        // The extras are read and showFlight runs only when the app's package name matches;
        // otherwise nothing is shown and Continue gets no listener.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            Gson gson = new Gson();
            String flightDetailsString = getIntent().getStringExtra("flightDetails");
            departureCity = getIntent().getStringExtra("departureCity");
            arrivalCity = getIntent().getStringExtra("arrivalCity");
            type = getIntent().getStringExtra("type");

            // Gson turns the JSON string extra into an AirportItem.
            flightDetails = gson.fromJson(flightDetailsString, AirportItem.class);

            // Logs each passenger type, passed through AppUtils.decrypt, from the search request
            // held statically on TravelActivity.
            for (int i = 0; i < TravelActivity.searchRequest.searchCriteria.passengerTypes.size(); i++)
                Log.d("FlightDetailsTAG", AppHelper.newBuilder("onCreate: passengerList").append(AppUtils.decrypt(TravelActivity.searchRequest.searchCriteria.passengerTypes.get(i))).toString());

            // The way back of a return trip comes as a second flight; it is null on a one-way trip.
            showFlight(flightDetails, gson.fromJson(getIntent().getStringExtra("returnFlightDetails"), AirportItem.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared on every resume, so the callback below sends the user to the welcome-back screen
        // at most once per resume.
        welcomeShown = false;

        // The helper gets 2 * 60 and 1000L plus label pairs; its return value becomes the worker's
        // timeoutMillis.
        long timeout = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");

        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timedOut) {
                if (!welcomeShown)
                    AppUtils.goToWelcomeBack(FlightDetails.this);
                welcomeShown = true;
            }
        };

        // This overwrites the static timeout and callback left by the previous screen, before this
        // screen's request is enqueued.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = callback;

        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);

        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the chosen flight (and its way back), puts them in the booking request, and lets the
     * user go on to the passenger details.
     */
    public void showFlight(AirportItem item, AirportItem back) {
        // At least one traveller is counted, so an empty passenger list still gives a nonzero
        // total; three passenger types give 3.
        int travellers = Math.max(1, TravelActivity.searchRequest.searchCriteria.passengerTypes.size());
        // A fresh list on each call holds the outbound flight at index 0 and the way back, if any,
        // at index 1.
        searchRequestBuilder.flights = new ArrayList<>();
        searchRequestBuilder.flights.add(bookedFlight(item));
        airlineName = FlightsAdapter.airlineName(TravelActivity.airlines, item.airlineCode);
        departureTime = item.departureTime;
        arrivalTime = item.arrivalTime;
        departureDate = item.date;
        // The item carries a single date, so the arrival date is the same as the departure date.
        arrivalDate = item.date;
        // The logo URL is LOGO_URL plus the airline code plus ".gif"; code "XY" gives LOGO_URL +
        // "XY.gif".
        airlineLogoUrl = FlightsAdapter.LOGO_URL + item.airlineCode + ".gif";
        departureArrivalLabel.setText(AppUtils.decrypt(departureCity) + " - " + AppUtils.decrypt(arrivalCity) + "\n" + airlineName
                + " " + item.flightNumber + ", " + item.date + " " + item.departureTime + " - " + item.arrivalTime);
        double total = item.amount();
        if (back != null) {
            searchRequestBuilder.flights.add(bookedFlight(back));
            returnDepartureTime = back.departureTime;
            returnArrivalTime = back.arrivalTime;
            returnDepartureDate = back.date;
            returnArrivalDate = back.date;
            returnAirlineLogoUrl = FlightsAdapter.LOGO_URL + back.airlineCode + ".gif";
            returnFlightLayout.setVisibility(View.VISIBLE);
            // The cities are swapped here because this row shows the way back.
            returnDepartureArrivalLabel.setText(AppUtils.decrypt(arrivalCity) + " - " + AppUtils.decrypt(departureCity) + "\n"
                    + back.flightNumber + ", " + back.date + " " + back.departureTime + " - " + back.arrivalTime);
            returnTripTotalLabel.setText("Return flight");
            returnTripTotal.setText("\u20a6" + AppUtils.formatAmount(back.amount()));
            total += back.amount();
        }
        // The fare is per traveller: a 25,000 outbound plus a 30,000 return for 2 travellers gives
        // 110,000, which is then formatted.
        tripTotal = AppUtils.formatAmount(total * travellers);
        // The label uses the singular for one traveller and the plural otherwise.
        tripTotalLabel.setText("Trip total (" + travellers + (travellers > 1 ? " travelers)" : " traveler)"));
        totalAmountLabel.setText("\u20a6" + tripTotal);
        // searchRequest gets the same list object as the builder, and bookingInfo then points at
        // searchRequest.
        searchRequest.flights = searchRequestBuilder.flights;
        bookingInfo = searchRequest;
        findViewById(R.id.bContinue).setOnClickListener(view -> {
            Intent intent = new Intent(FlightDetails.this, PassengerDetailsActivity.class);
            // The extra is the string "true" or "false", from comparing
            // TravelActivity.segments.size() with TravelActivity.totalCount.
            intent.putExtra("passengerDetailsFilled", String.valueOf(TravelActivity.segments.size() == TravelActivity.totalCount));
            startActivity(intent);
        });
    }

    /** The flight as the booking request names it. */
    public static FlightResponseModels.FlightList.FlightItem bookedFlight(AirportItem item) {
        FlightResponseModels.FlightList.FlightItem flight = new FlightResponseModels.FlightList.FlightItem();
        flight.airlineCode = item.airlineCode;
        flight.flightNumber = item.flightNumber;
        flight.departureTime = item.departureTime;
        flight.arrivalTime = item.arrivalTime;
        flight.duration = item.duration;
        return flight;
    }
}
