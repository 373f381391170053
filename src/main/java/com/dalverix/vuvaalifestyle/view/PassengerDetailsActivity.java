/*
 * Collects details for each passenger of a flight booking, with one tab per traveller that only
 * code can switch. onCreate builds the traveller list from the adult, child and infant counts held
 * statically by TravelActivity and creates as many tabs as the total count. Each time code selects
 * a tab, the listener updates the traveller title and the step counter. Several fields are static,
 * so other classes can reach the pager, the tabs, the traveller list and the selected position
 * through the class, and each new instance replaces them in onCreate. Back opens a
 * cancel-confirmation dialog instead of closing, and each onResume arms a WorkManager timeout that
 * leads to WelcomeBackActivity.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.flight.search.CodeLabelPair;
import app.flight.search.FlightResponseModels;
import app.dialog.FeedbackDialog;
import app.ui.handlers.BackPressClickListener;
import app.ui.handlers.DismissDialogHandler;
import app.ui.handlers.NavigateToTravelListener;
import app.ui.handlers.NavigateToTravelSummaryListener;
import app.ui.handlers.PassengerDetailsDismissListener;
import app.transfer.adapters.CountedFragmentAdapter;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util.PairConsumer;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.util2.AppHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PairCallback, so form entries arriving through accept are forwarded to the static
 * travellerStore.
 */
public class PassengerDetailsActivity extends BaseActivity implements PairCallback
{
    /**
     * Receives every non-null pair passed to accept, so it must be assigned before accept is
     * called with a non-null item.
     */
    public static PairConsumer travellerStore;
    public BankingViewModelFactory viewModelFactory;
    /**
     * Set to false on each resume and to true after the first timeout, so the timeout callback
     * redirects at most once per resume.
     */
    public boolean sessionExpired;

    /**
     * These are static, so they refer to the views of the most recently created instance until it
     * is destroyed.
     */
    public static CustomViewPager viewPager;
    public static TabLayout tabLayout;
    public TextView travelerNumberView, stepView;

    /**
     * Holds the 1-based number of the selected tab, posted from onTabSelected; it is recreated
     * empty in each onCreate.
     */
    public static MutableLiveData<Integer> selectedTab;
    /**
     * One entry per passenger, in the order adults, children, infants, and tab position i maps to
     * entry i. The FlightItem fields are reused: airlineCode holds the encrypted type code ADT,
     * CHD or INF, and arrivalTime holds an encrypted label such as Adult 2.
     */
    public static List<FlightResponseModels.FlightList.FlightItem> travellers;

    /**
     * Recreated empty in each onCreate; nothing in this class posts to it.
     */
    public static MutableLiveData<CodeLabelPair> travellerFormData;

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so Back only shows this confirmation. Leaving the
        // booking goes through NavigateToTravelListener on the dialog's view button.
        FeedbackDialog dialog = new FeedbackDialog(this);
        dialog.setFeedback("Cancel Flight Booking",
                "Are you sure you want to Cancel your Flight Booking?", true, 3, "Close");
        // The summary view is set explicitly to the same question that is passed to setFeedback.
        TextView titleTextView = dialog.dialog.findViewById(R.id.summary);
        titleTextView.setText("Are you sure you want to Cancel your Flight Booking?");
        dialog.viewButton.setVisibility(View.VISIBLE);
        dialog.viewButton.setText("Yes, Cancel Flight");
        dialog.viewListener = new NavigateToTravelListener(this);

        dialog.closeListener = DismissDialogHandler.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceBuilder)
    {
        super.onCreate(savedInstanceBuilder);
        setContentView(R.layout.activity_passenger_details);
        // Builds the app component with this activity as context, then a feature component bound
        // to the API base URL, and takes the view-model factory from it.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent component = builder.build();
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl)
                ((DaggerAppComponent) component).createFeatureComponent(new ApiModule("https://api.example/API_KEY/v1/"));
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        CompositeDisposable disposables = featureComponent.compositeDisposableProvider.get();

        // Scopes the BankingViewModel to this activity, so later requests with the same owner get
        // the same instance.
        BankingViewModel bankingViewModel = ViewModelProviders
                .of(this, viewModelFactory).get(BankingViewModel.class);

        AppUtils.applySplashStyle(this);
        // All the setup below runs only when the package name matches. Otherwise the layout shows
        // without a toolbar handler, tabs or travellers.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle"))
        {
            boolean update=true;
            // The extra must be present, because contentEquals is called on it directly. Only the
            // exact value true opens the dialog that offers to reuse the existing details. Its
            // view button goes through NavigateToTravelSummaryListener and its Edit button uses
            // PassengerDetailsDismissListener.
            update= getIntent().getStringExtra("passengerDetailsFilled").contentEquals("true");
            if (update)
            {
                FeedbackDialog dialog = new FeedbackDialog(this);
                dialog.setFeedback("Continue with Details",
                        "Do you wish to Continue with existing Details?", true, 3, "Edit");
                TextView titleTextView = dialog.dialog.findViewById(R.id.summary);
                titleTextView.setText("Do you wish to Continue with existing Details?");
                dialog.viewButton.setVisibility(View.VISIBLE);
                dialog.viewButton.setText("Yes, Use Details");
                dialog.viewListener = new NavigateToTravelSummaryListener(this);

                dialog.closeListener = PassengerDetailsDismissListener.INSTANCE;
            }
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
            toolbar.setNavigationOnClickListener(new BackPressClickListener(this));

            Log.d("SessionCookieTAG", "onCreate: passenger activity");
            // These assignments overwrite the static view fields, so they point at this instance's
            // views until onDestroy clears them.
            viewPager = findViewById(R.id.viewpager_main);
            tabLayout = findViewById(R.id.viewpagertab);
            travelerNumberView = findViewById(R.id.tvTravelerNumber);
            stepView = findViewById(R.id.tvStep);
            // The traveller list and the LiveData holders are recreated on every onCreate, which
            // discards any state left by a previous instance.
            travellers = new ArrayList<>();
            selectedTab = new MutableLiveData<>();
            new ArrayList<>();
            travellerFormData = new MutableLiveData<>();
            // The counts are read from static fields of TravelActivity, which must already hold
            // this booking's passenger numbers.
            int totalAllocation = TravelActivity.totalCount;
            int adultAllocation = TravelActivity.adultCount;
            int childAllocation = TravelActivity.childCount;
            int infantAllocation = TravelActivity.infantCount;

            // Children and infants are added only inside this block, so with no adults the list
            // stays empty. Example: 2 adults, 1 child and 0 infants give ADT Adult 1, ADT Adult 2,
            // CHD Child 1.
            if (adultAllocation > 0)
            {
                for (int a = 0; a < adultAllocation; a++)
                {
                    FlightResponseModels.FlightList.FlightItem item = new FlightResponseModels.FlightList.FlightItem();
                    item.airlineCode = AppUtils.encrypt("ADT");
                    AppUtils.encrypt("Adult");
                    // Labels are 1-based per type, so a + 1 gives Adult 1 for the first adult.
                    item.arrivalTime =AppUtils.encrypt( ("Adult " + (a + 1)));
                    travellers.add(item);
                }

                for (int b = 0; b < childAllocation; b++)
                {
                    FlightResponseModels.FlightList.FlightItem item = new FlightResponseModels.FlightList.FlightItem();
                    item.airlineCode = (AppUtils.encrypt("CHD"));
                    AppUtils.encrypt( "Child");
                    item.arrivalTime = AppUtils.encrypt(("Child " + (b + 1)));

                    travellers.add(item);
                }
                for (int c = 0; c < infantAllocation; c++)
                {
                    FlightResponseModels.FlightList.FlightItem item = new FlightResponseModels.FlightList.FlightItem();
                    item.airlineCode =AppUtils.encrypt( "INF");
                    AppUtils.encrypt( "Infant");
                    item.arrivalTime =AppUtils.encrypt( ("Infant " + (c + 1)));

                    travellers.add(item);
                }
            }

            // The step label starts at 1 of the total, for example 1/3, before any tab has been
            // selected.
            stepView.setText("1" + "/" + totalAllocation);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setSmoothScrollingEnabled(false);
            viewPager.setPagingEnabled(false);
            tabLayout.setEnabled(false);
            tabLayout.canScrollHorizontally(0);
            tabLayout.setupWithViewPager(viewPager, true);
            tabLayout.clearOnTabSelectedListeners();
            // Adds one tab per passenger in the total count, labelled TAB 1, TAB 2 and so on. The
            // adapter is then sized from the resulting tab count.
            for (int k = 0; k < totalAllocation; k++)
            {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText("TAB " + (k + 1));
                tabLayout.addTab(tab);
            }
            CountedFragmentAdapter adapter = new CountedFragmentAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            // tabs can only be changed from code, not by the user
            for (View view : tabLayout.getTouchables())
            {
                view.setEnabled(false);
            }
            // Each selection moves the pager, publishes the 1-based position and rewrites the
            // title and step labels.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
            {

                @Override
                public void onTabSelected(TabLayout.Tab tab)
                {

                    // Keeps the pager page in step with the tab and posts position + 1, so
                    // observers see 1 for the first traveller.
                    viewPager.setCurrentItem(tab.getPosition());
                    selectedTab.setValue((tab.getPosition() + 1));

                    String staffTitle = "";

                    // The stored type code is decrypted and compared, and a code matching none of
                    // ADT, CHD or INF leaves the title empty. Example: for travellers ADT, ADT,
                    // CHD, position 2 gives Traveler 3: Child and step 3/3.
                    if (AppUtils.decrypt(travellers.get(tab.getPosition()).airlineCode).contentEquals("ADT"))
                    {
                        staffTitle = "Traveler " + (tab.getPosition() + 1) + ": Adult";
                    }
                    else if (AppUtils.decrypt(travellers.get(tab.getPosition()).airlineCode).contentEquals("CHD"))
                    {
                        staffTitle = "Traveler " + (tab.getPosition() + 1) + ": Child";
                    }
                    else if (AppUtils.decrypt(travellers.get(tab.getPosition()).airlineCode).contentEquals("INF"))
                    {
                        staffTitle = "Traveler " + (tab.getPosition() + 1) + ": Infant";
                    }

                    travelerNumberView.setText(staffTitle);
                    // The denominator is the total count captured in onCreate, not the number of
                    // tabs.
                    stepView.setText((tab.getPosition() + 1) + "/" + totalAllocation);
                    Log.d("PassengerDetailsActivit", "onTabSelected: " + tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab)
                {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab)
                {

                }
            });
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resetting the flag lets this resume's timeout redirect even if an earlier one already
        // fired.
        sessionExpired = false;
        // 4 * 60 = 240 and 1000L are passed to AppHelper.logPairsAndMultiply, and its result is
        // stored as the timeout in milliseconds.
        long timeoutMillis = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS",
                "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback()
        {


            @Override
            public void onTimeout(boolean sessionExpired1)
            {
                // Only the first timeout after a resume opens WelcomeBackActivity and finishes
                // this screen; later calls only keep the flag set.
                if (!sessionExpired)
                {
                    startActivity(new Intent(PassengerDetailsActivity.this, WelcomeBackActivity.class));
                    finish();
                }
                sessionExpired = true;

            }
        };
        // The timeout and the callback are static fields of TimedDogXWorker, so each resumed
        // activity replaces the previous values. They are set before the one-time work request is
        // enqueued, and a new request is enqueued on every resume.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;

        OneTimeWorkRequest request = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(request);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears a static view only if it still refers to this instance's view. That way,
        // destroying an older instance does not wipe the views of a newer one that has already
        // replaced them.
        if (viewPager == findViewById(R.id.viewpager_main))
        {
            viewPager = null;
        }
        if (tabLayout == findViewById(R.id.viewpagertab))
        {
            tabLayout = null;
        }
    }


    @Override
    public void accept(String item, String travelerDetails)
    {
        // Null items are ignored. Otherwise the pair is logged and forwarded to travellerStore.
        if (item != null)
        {
            AppHelper.logInfo("item: ", item, "PassengerDetailsActivit");
            travellerStore.onPair(item, travelerDetails);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Back is routed to onBackPressed and consumed by returning true, so the confirmation
            // dialog replaces the default handling; other keys keep their default behaviour.
            case KeyEvent.KEYCODE_BACK:
                Log.d("PassengerDetailsActivit", "onKeyDown: back pressed");
                onBackPressed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
