/*
 * Shows the flight-search filters: three stop-count cards, an airline list and a price range
 * slider, all read from and written to static fields on SearchFlightActivity. onCreate marks the
 * saved stop filters and lists the airlines from SearchFlightActivity.flightRecords. It then sets
 * the slider from filterMin and filterMax within 0..filterMode, first mending an empty or
 * out-of-range selection. Moving either thumb writes both bounds straight back to those statics.
 * The cards, close icon and apply button get separate listener classes built with this activity.
 * onResume arms the shared idle timer, whose callback opens WelcomeBackActivity and finishes this
 * screen at most once per resume.
 */
package com.dalverix.vuvaalifestyle.view.demo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import com.google.android.material.slider.RangeSlider;

import app.util2.AppHelper;
import app.transfer.adapters.AirlineAdapter;
import app.flight.search.CloseClickListener;
import app.flight.search.DirectFlightFilterClickListener;
import app.flight.search.PriceFilterClickListener;
import app.flight.search.ResultReturnClickListener;
import app.flight.search.SearchFlightActivity;
import app.flight.search.StopsFilterClickListener;
import app.util.AppUtils;
import app.util.BaseActivity;

public class FilterSearchActivity extends BaseActivity {
    /**
     * Each flag acts on its own card, so any mix of the three can show as selected. A selected
     * label turns #3747A1 and shows its check icon; an unselected one turns #777777 and its icon
     * is removed from layout with GONE.
     */
    public void setStopsSelected(boolean selectedZero, boolean selectedOne, boolean selectedTwo) {
        zeroStopsLabel.setTextColor(selectedZero ? Color.parseColor("#3747A1") : Color.parseColor("#777777"));
        oneStopLabel.setTextColor(selectedOne ? Color.parseColor("#3747A1") : Color.parseColor("#777777"));
        twoPlusStopsLabel.setTextColor(selectedTwo ? Color.parseColor("#3747A1") : Color.parseColor("#777777"));

        zeroStopsIcon.setVisibility(selectedZero ? View.VISIBLE : View.GONE);
        oneStopIcon.setVisibility(selectedOne ? View.VISIBLE : View.GONE);
        twoPlusStopsIcon.setVisibility(selectedTwo ? View.VISIBLE : View.GONE);
    }

    public ImageView closeIcon, zeroStopsIcon, oneStopIcon, twoPlusStopsIcon;
    public CardView zeroStopsCard, oneStopCard, twoPlusStopsCard;
    public TextView zeroStopsLabel, oneStopLabel, twoPlusStopsLabel;
    public Button applyButton;

    public boolean welcomeShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_search);

        zeroStopsIcon = findViewById(R.id.ivZeroStops);
        oneStopIcon = findViewById(R.id.ivOneStop);
        twoPlusStopsIcon = findViewById(R.id.ivTwoPlusStops);
        zeroStopsCard = findViewById(R.id.cardZeroStops);
        oneStopCard = findViewById(R.id.cardOneStop);
        twoPlusStopsCard = findViewById(R.id.cardTwoPlusStop);
        closeIcon = findViewById(R.id.ivClose);
        zeroStopsLabel = findViewById(R.id.tvZeroStops);
        oneStopLabel = findViewById(R.id.tvOneStop);
        twoPlusStopsLabel = findViewById(R.id.tvTwoPlusStops);
        applyButton = findViewById(R.id.bFilterResults);

        closeIcon.setOnClickListener(new CloseClickListener(FilterSearchActivity.this));

        // The initial marks come from the static stop filters; unmarked icons are INVISIBLE here
        // and so keep their space.
        zeroStopsIcon.setVisibility(SearchFlightActivity.stopsNonstopFilter ? View.VISIBLE : View.INVISIBLE);
        oneStopIcon.setVisibility(SearchFlightActivity.stopsOneStopFilter ? View.VISIBLE : View.INVISIBLE);
        twoPlusStopsIcon.setVisibility(SearchFlightActivity.stopsMultiStopFilter ? View.VISIBLE : View.INVISIBLE);

        final RecyclerView airlinesList = findViewById(R.id.recyclerViewAirlines);
        // The adapter is given the static flightRecords list from SearchFlightActivity and this
        // activity.
        AirlineAdapter airlineAdapter = new AirlineAdapter(SearchFlightActivity.flightRecords, FilterSearchActivity.this);

        airlinesList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        airlinesList.setItemAnimator(new DefaultItemAnimator());
        airlinesList.setAdapter(airlineAdapter);

        zeroStopsCard.setOnClickListener(new StopsFilterClickListener(FilterSearchActivity.this));
        oneStopCard.setOnClickListener(new DirectFlightFilterClickListener(FilterSearchActivity.this));
        twoPlusStopsCard.setOnClickListener(new PriceFilterClickListener(FilterSearchActivity.this));

        final TextView sliderValues = findViewById(R.id.tvRangeSliderValues);

        final RangeSlider rangeSlider = findViewById(R.id.range_slider);

        // The saved range is used only when it lies inside 0..filterMode. For example, 5000–20000
        // with filterMode 80000 is kept, while a filterMax of 90000 falls to the else branch.
        if (SearchFlightActivity.filterMin >= 0 && SearchFlightActivity.filterMax <= SearchFlightActivity.filterMode) {
            // Equal ends are widened by one within 0..filterMode, and the change is written back
            // to the shared static. For example, 200–200 becomes 200–201.
            if (SearchFlightActivity.filterMin == SearchFlightActivity.filterMax) {
                // Examples with filterMode 5000: a saved 3000–3000 becomes 3000–3001; a saved
                // 5000–5000 becomes 4999–5000. With 0–0 and filterMode 0, filterMode and filterMax
                // both become 1.
                if (SearchFlightActivity.filterMax < SearchFlightActivity.filterMode) SearchFlightActivity.filterMax++;
                else if (SearchFlightActivity.filterMin > 0) SearchFlightActivity.filterMin--;
                else SearchFlightActivity.filterMax = ++SearchFlightActivity.filterMode;
            }
            rangeSlider.setValues((float) SearchFlightActivity.filterMin, (float) SearchFlightActivity.filterMax);
            sliderValues.setText(AppHelper.newBuilder("\u20A6").append(AppUtils.formatAmount((double) SearchFlightActivity.filterMin)).append(" - \u20A6").append(AppUtils.formatAmount((double) SearchFlightActivity.filterMax)).toString());
        } else {
            // Only the slider and its label are reset to 0..filterMode here; filterMin and
            // filterMax keep their values until a thumb moves. A filterMode of 0 is raised to 1 so
            // valueTo stays above valueFrom.
            if (SearchFlightActivity.filterMode == 0) SearchFlightActivity.filterMode++;
            rangeSlider.setValues(0f, (float) SearchFlightActivity.filterMode);
            sliderValues.setText(AppHelper.newBuilder("\u20A6").append(AppUtils.formatAmount(0d)).append(" - \u20A6").append(AppUtils.formatAmount((double) SearchFlightActivity.filterMode)).toString());
        }

        // The bounds are set after the values, and valueTo uses filterMode as it stands after the
        // adjustments above.
        rangeSlider.setValueFrom(0);
        rangeSlider.setValueTo(SearchFlightActivity.filterMode);

        rangeSlider.setLabelBehavior(2);
        // Runs for either thumb and for changes not made by the user, since fromUser is not
        // checked. Both ends are read from getValues, and intValue truncates, so 1250.9 is stored
        // as 1250. The label is then rebuilt from the stored ints with the currency sign and
        // AppUtils.formatAmount.
        RangeSlider.OnChangeListener changeListener = new RangeSlider.OnChangeListener() {

            @Override
            public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
                final RangeSlider finalSlider = (RangeSlider) slider;
                Log.d("FilterSearchActivityTAG", AppHelper.newBuilder("onValueChange: ").append(Math.floor(value)).toString());
                SearchFlightActivity.filterMin = finalSlider.getValues().get(0).intValue();
                SearchFlightActivity.filterMax = finalSlider.getValues().get(1).intValue();
                sliderValues.setText(AppHelper.newBuilder("\u20A6").append(AppUtils.formatAmount((double) SearchFlightActivity.filterMin)).append(" - \u20A6").append(AppUtils.formatAmount((double) SearchFlightActivity.filterMax)).toString());
            }
        };
        rangeSlider.addOnChangeListener(changeListener);

        // Applying the filter is handled by ResultReturnClickListener with this activity.
        applyButton.setOnClickListener(new ResultReturnClickListener(FilterSearchActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared on every resume, so the callback below can redirect once per resume.
        welcomeShown = false;

        // The helper gets 2 * 60 and 1000L plus label pairs; its return value becomes the worker's
        // timeoutMillis.
        long timeout = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");

        // The first call opens WelcomeBackActivity and finishes this screen. The flag is then set,
        // so later calls before the next resume do nothing.
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timedOut) {
                if (!welcomeShown) {
                    startActivity(new Intent(FilterSearchActivity.this, WelcomeBackActivity.class));
                    finish();
                }
                welcomeShown = true;
            }
        };

        // These statics are shared by every screen that arms the timer, so whichever screen
        // resumed last owns the callback.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = callback;

        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);

        WorkManager.getInstance(this).enqueue(workRequest);
    }
}
