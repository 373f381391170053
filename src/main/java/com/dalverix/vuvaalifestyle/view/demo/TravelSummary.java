/*
 * Shows a review screen for a selected flight booking, then drives booking, payment authentication
 * and an inactivity timeout. onCreate reads trip data from static fields on FlightDetails,
 * TravelActivity and PassengerDetailsActivity, so earlier screens must fill those before this
 * activity starts. It fills one-way or return labels, loads airline logos with Glide and wires
 * buttons to listener classes that take this activity. When a choice comes back through accept,
 * the booking request is sent on an IO thread and its result is handed to callback objects.
 * onResume schedules a WorkManager worker whose timeout callback opens the welcome-back screen.
 * onStop clears pending subscriptions.
 */
package com.dalverix.vuvaalifestyle.view.demo;

import app.animation.AnimationUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.flight.search.BookingFailureConsumer;
import app.flight.search.DialogDismissAction;
import app.flight.search.DismissDialogListener;
import app.flight.search.FeedbackViewNavigator;
import app.flight.search.OtpSendListener;
import app.flight.search.PaymentErrorCallback;
import app.flight.search.PaymentSheetClickListener;
import app.flight.search.SummaryBackListener;
import app.flight.search.SummaryRefreshListener;
import app.flight.search.SummaryReloadListener;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

/**
 * Implements PairCallback so a selection from the payment sheet reaches accept with the chosen
 * item.
 */
public class TravelSummary extends BaseActivity implements PairCallback {

    public TextView departureDestination,flightTime,flightDate,cityCode,flightDuration,flightStops,destinationFlightTime,destinationFlightDate,destinationCityCode,returnFlightTime,returnFlightDate,returnCityCode,returnFlightDuration,returnFlightStops,returnDestinationFlightTime,returnDestinationFlightDate,returnDestinationCityCode,travelers,total,totalValue,airlineName,setupPin;
    public Button searchButton,cancelButton,continueButton, cancelSummaryButton;
    public ImageView airlineLogo,oneWayAirlineLogo,returnAirlineLogo;
    public ConstraintLayout returnLayout,summaryLayout,flightSummaryLayout;
    public TextView transIdValue, transactionAmountValue, statusValue, chargesValue, numberValue, summaryValue;
    /**
     * Passed as the "id" extra to the PIN, OTP and payment authentication flows.
     */
    public String transactionId;

    public LoadingOverlay loadingHelper;
    public CompositeDisposable disposable;
    public BankingViewModelFactory viewModelFactory;
    public BankingViewModel viewModel;

    public String selectedItem;

    /**
     * Taken from the size of the static traveller list when the screen is created, and not updated
     * later.
     */
    public int passengerCount;

    /**
     * Makes sure the timeout callback opens the welcome-back screen at most once per resume, and
     * is reset in onResume.
     */
    public boolean welcomeShown;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_summary);

        Toolbar mToolbar = findViewById(R.id.toolbar3);
        mToolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        mToolbar.setNavigationOnClickListener(new SummaryBackListener(this));

        // The component gets a ContextModule bound to this activity. The feature component built
        // from it supplies the view-model factory and the CompositeDisposable used by accept and
        // onStop.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent component = componentBuilder.build();
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) component).createFeatureComponent(new ApiModule("https://api.example/API_KEY/v1/"));
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposable = featureComponent.compositeDisposableProvider.get();
        // Getting the view model through ViewModelProviders keeps the same BankingViewModel across
        // configuration changes instead of building a new one.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

        AppUtils.applySplashStyle(this);

        departureDestination= findViewById(R.id.tvDepartureDestination);
        flightTime= findViewById(R.id.tvFlightTime);
        flightDate= findViewById(R.id.tvFlightDate);
        cityCode= findViewById(R.id.tvCityCode);
        flightDuration= findViewById(R.id.tvFlightDuration);
        flightStops= findViewById(R.id.tvFlightStops);
        destinationFlightTime= findViewById(R.id.tvDestinationFlightTime);
        destinationFlightDate= findViewById(R.id.tvDestinationFlightDate);
        destinationCityCode= findViewById(R.id.tvDestinationCityCode);
        returnFlightTime= findViewById(R.id.tvReturnFlightTime);
        returnFlightDate= findViewById(R.id.tvReturnFlightDate);
        returnCityCode= findViewById(R.id.tvReturnCityCode);
        returnFlightDuration= findViewById(R.id.tvReturnFlightDuration);
        returnFlightStops= findViewById(R.id.tvReturnFlightStops);
        returnDestinationFlightTime= findViewById(R.id.tvReturnDestinationFlightTime);
        returnDestinationFlightDate= findViewById(R.id.tvReturnDestinationFlightDate);
        returnDestinationCityCode= findViewById(R.id.tvReturnDestinationCityCode);
        travelers= findViewById(R.id.tvTravelers);
        total= findViewById(R.id.tvTotal);
        totalValue= findViewById(R.id.tvTotalValue);
        searchButton= findViewById(R.id.bSearch);
        returnLayout= findViewById(R.id.llReturn);
        airlineName= findViewById(R.id.tvAirlineName);
        summaryLayout = findViewById(R.id.summary_lyt);
        flightSummaryLayout = findViewById(R.id.clFlightSummary);
        transIdValue = findViewById(R.id.trans_id_details_val);
        transactionAmountValue = findViewById(R.id.transaction_amount_val);
        statusValue = findViewById(R.id.status_val);
        chargesValue = findViewById(R.id.charges_val);
        numberValue = findViewById(R.id.number_val);
        summaryValue = findViewById(R.id.summary_val);
        continueButton = findViewById(R.id.trans_details_contiue_btn);
        cancelSummaryButton = findViewById(R.id.cancel_btn_sumary);
        setupPin =findViewById(R.id.setupPin);
        airlineLogo= findViewById(R.id.ivAirlineLogo);
        oneWayAirlineLogo= findViewById(R.id.ivOneWayAirlineLogo);
        returnAirlineLogo= findViewById(R.id.ivReturnAirlineLogo);
        Button completeBookingButton= findViewById(R.id.bCompleteBooking);
        cancelButton= findViewById(R.id.bCancel);

        loadingHelper = new LoadingOverlay(this);

        // Logs only whether a session cookie exists, never its value.
        Log.d("SessionCookieTAG", "onCreate: passenger activity Cookie " + (AppUtils.getSessionCookie(this) != null ? "set" : "not set"));

        passengerCount = PassengerDetailsActivity.travellers.size();

        departureDestination.setText(AppUtils.decrypt(FlightDetails.departureCity)+ " - " + AppUtils.decrypt(FlightDetails.arrivalCity));

        // Copies the segment list from TravelActivity into the booking info as its passenger list.
        // The request sent in accept therefore carries the travellers entered on the earlier
        // screen.
        FlightDetails.bookingInfo.passengerList = TravelActivity.segments;
        if(TravelActivity.segments.size()>0){
            for(int i=0;i<TravelActivity.segments.size();i++){
                Log.d("TravelSummaryTAG", "flightGenders: " + AppUtils.decrypt(TravelActivity.segments.get(i).gender));
            }
        }

        // Throws a NullPointerException at once if no search request was built, rather than
        // failing later when a booking is sent.
        Objects.requireNonNull(FlightDetails.searchRequest);
        airlineName.setText(FlightDetails.airlineName);

        // The PIN setup link only gets a listener when the package name matches. In any other
        // build, tapping it does nothing.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            setupPin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TravelSummary.this, PinActivity.class);
                    intent.putExtra("set", true);
                    intent.putExtra("id", transactionId);
                    intent.putExtra("services", "airtime");
                    startActivity(intent);
                    AnimationUtils.animateActivityTransition(TravelSummary.this);
                }
            });
        }
        cancelSummaryButton.setOnClickListener(new SummaryReloadListener(this));


        // Any type other than "oneway" is treated as a return trip. For example, departure A and
        // arrival B show as "A - B\n (Oneway)" for one-way, or as "A - B (Return)" with the return
        // section visible.
        if (FlightDetails.type.contentEquals("oneway")) {
            departureDestination.setText(AppUtils.decrypt(FlightDetails.departureCity)+ " - " + AppUtils.decrypt(FlightDetails.arrivalCity)+"\n (Oneway)");
            cityCode.setText(AppUtils.decrypt(FlightDetails.departureCity));
            destinationCityCode.setText(AppUtils.decrypt(FlightDetails.arrivalCity));
            flightTime.setText(FlightDetails.departureTime);
            destinationFlightTime.setText(FlightDetails.arrivalTime);
            // Stops and duration are cleared because FlightDetails supplies no value for them.
            flightStops.setText(null);
            flightDuration.setText(null);
            flightDate.setText(FlightDetails.departureDate);
            destinationFlightDate.setText(FlightDetails.arrivalDate);

            Glide.with(this).load(FlightDetails.airlineLogoUrl).into(airlineLogo);
            Glide.with(this).load(FlightDetails.airlineLogoUrl).into(oneWayAirlineLogo);

        }
        else{
            // The return section becomes visible only on this branch. On the one-way branch it
            // keeps the visibility set in the layout.
            returnLayout.setVisibility(View.VISIBLE);

            departureDestination.setText(AppUtils.decrypt(FlightDetails.departureCity)+ " - " + AppUtils.decrypt(FlightDetails.arrivalCity)+ " (Return)");
            cityCode.setText(AppUtils.decrypt(FlightDetails.departureCity));
            destinationCityCode.setText(AppUtils.decrypt(FlightDetails.arrivalCity));
            flightTime.setText(FlightDetails.departureTime);
            destinationFlightTime.setText(FlightDetails.arrivalTime);
            flightStops.setText(null);
            flightDuration.setText(null);
            flightDate.setText(FlightDetails.departureDate);
            destinationFlightDate.setText(FlightDetails.arrivalDate);

            // The return leg swaps the cities, so a trip from A to B shows its return leg as B to
            // A.
            returnCityCode.setText(AppUtils.decrypt(FlightDetails.arrivalCity));
            returnDestinationCityCode.setText(AppUtils.decrypt(FlightDetails.departureCity));
            returnFlightTime.setText(FlightDetails.returnDepartureTime);
            returnDestinationFlightTime.setText(FlightDetails.returnArrivalTime);
            returnFlightStops.setText(null);
            returnFlightDuration.setText(null);
            returnFlightDate.setText(FlightDetails.returnDepartureDate);
            returnDestinationFlightDate.setText(FlightDetails.returnArrivalDate);

            Glide.with(this).load(FlightDetails.airlineLogoUrl).into(airlineLogo);
            Glide.with(this).load(FlightDetails.airlineLogoUrl).into(oneWayAirlineLogo);
            Glide.with(this).load(FlightDetails.returnAirlineLogoUrl).into(returnAirlineLogo);

        }

        // Uses the singular label for zero or one passenger. For example, 1 gives "Traveler(1)"
        // and 3 gives "Travelers(3)".
        travelers.setText(passengerCount>1? "Travelers("+passengerCount+")" :"Traveler("+passengerCount+")");
        // Prefixes the currency sign to the trip total exactly as FlightDetails holds it, with no
        // formatting.
        totalValue.setText("\u20a6" + FlightDetails.tripTotal);
        cancelButton.setOnClickListener(new SummaryRefreshListener(this));

        searchButton.setOnClickListener(new PaymentSheetClickListener(this));

        // The branch depends on the stored PIN flag. A flag of "1" asks the user to confirm OTP
        // charges before OtpSendListener sends the OTP for transactionId. Any other value opens
        // PIN authentication, but only when the package name matches.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.getIsPinSet(TravelSummary.this).equals("1")) {
                    new AlertDialog.Builder(TravelSummary.this).setTitle("")
                            .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                            .setPositiveButton("Yes", new OtpSendListener(TravelSummary.this, transactionId))
                            .setNegativeButton("Cancel", new DismissDialogListener(TravelSummary.this)).show();

                } else {
                    if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                        Intent intent = new Intent(TravelSummary.this, PaymentAuthenticationActivity.class);
                        intent.putExtra("id", transactionId);
                        intent.putExtra("services", "airtime");
                        intent.putExtra("auth_type", "pin");
                        startActivity(intent);
                        AnimationUtils.animateActivityTransition(TravelSummary.this);
                    }
                }
            }
        });

    }


    /**
     * Replaces the default back behaviour with a confirmation dialog. The dialog's view button
     * goes to FeedbackViewNavigator, and the close button uses the shared DialogDismissAction.
     */
    public final void showCancelDialog() {
        final FeedbackDialog feedbackDialog = new FeedbackDialog(TravelSummary.this);
        feedbackDialog.setFeedback("Cancel Flight Booking", "Are you sure you want to Cancel your Flight Booking?", true, 3, "Close");
        String ss = "Are you sure you want to Cancel your Flight Booking?";
        // Sets the dialog's summary view directly with the same message passed to setFeedback, so
        // the question shows even if setFeedback lays out its text elsewhere.
        TextView b = feedbackDialog.dialog.findViewById(R.id.summary);
        b.setText(ss);
        feedbackDialog.viewButton.setVisibility(View.VISIBLE);
        feedbackDialog.viewButton.setText("Yes, Cancel Flight");
        feedbackDialog.viewListener = new FeedbackViewNavigator(this);
        feedbackDialog.closeListener = DialogDismissAction.INSTANCE;
    }

    @Override
    public void accept(String item,String x){
        selectedItem = item;
        Log.d("TravelSummaryTAG","item: " + item);

        // method to generate random  request id
        //max
        int max = 9999999;
        //min
        int min = 1000000;
        int range = max - min;

        int result =  (int)(Math.random() * range + min);
        AppUtils.encrypt(String.valueOf(result));
        Objects.requireNonNull(FlightDetails.searchRequest);
        AppUtils.encrypt(selectedItem);
        Objects.requireNonNull(FlightDetails.searchRequest);
        //verify internet
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showError(this,getString(R.string.internet));
        }else{
            // Prints the full request as JSON to standard output before it is sent.
            System.out.println(new Gson().toJson(FlightDetails.searchRequest));
            // The overlay stays up until one of the callbacks, or onStop, dismisses it.
            loadingHelper.showOverlay();
            // The call subscribes on the IO scheduler and delivers results on the main thread.
            // Success goes to PaymentErrorCallback and errors to BookingFailureConsumer. Adding
            // the subscription to the disposable lets onStop cancel it.
            disposable.add(viewModel.repository.apiService.initiateBookFlightTransaction(FlightDetails.searchRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new PaymentErrorCallback(this), new BookingFailureConsumer(this)));
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Resetting the flag here lets a later timeout redirect again after the user comes back to
        // this screen.
        welcomeShown = false;

        // method to handle timeout
        final long timeout = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");
        // The timeout and the callback are static on TimedDogXWorker. Whichever activity resumed
        // last owns them, so they must be set before the work request is enqueued.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        // On timeout, the app opens the welcome-back screen and finishes this activity, unless it
        // has already done so since the last resume.
        TimedDogXWorker.timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean status) {
                if (!welcomeShown) {
                    Intent intent = new Intent(TravelSummary.this, WelcomeBackActivity.class);
                    startActivity(intent);
                    finish();
                }
                welcomeShown = true;
            }
        };
        final OneTimeWorkRequest dog = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        // A new one-time request is enqueued on every resume. Earlier requests are not cancelled
        // here.
        WorkManager.getInstance(this).enqueue(dog);
    }

    @Override
    public void onBackPressed() {

       // super is not called, so back never closes the screen directly. The user has to confirm in
       // the cancel dialog.
       showCancelDialog();
    }

    @Override
    public void onStop() {

        // clear() disposes the pending booking call but leaves the container usable. A later
        // accept after the activity restarts can then still add to it, which dispose() would not
        // allow.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.clear();
        }
        // Dismisses the overlay even if a request was cancelled, so it is not left showing when
        // the user returns.
        loadingHelper.dismiss();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Only defers to the base class. Subscriptions are released in onStop instead.
        super.onPause();
    }

}
