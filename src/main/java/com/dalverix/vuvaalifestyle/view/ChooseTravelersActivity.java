/*
 * Lets the user choose numbers of adults, children and infants. onCreate binds the counters, can
 * seed them from the launching intent, and sends all six plus and minus icons to onClick. Each
 * click changes one count and the running totalCount together, then validateCounts shows or hides
 * the limit errors. Back and confirm are handled by listener classes given this activity. onResume
 * arms the same inactivity watchdog as other screens through the worker's static fields.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.ui.handlers.TravelersCloseListener;
import app.ui.handlers.TravelersDoneListener;
import app.util.BaseActivity;
import app.util2.AppHelper;

public class ChooseTravelersActivity extends BaseActivity implements View.OnClickListener {
    public View backIcon;
    public Button confirmButton;
    public String travelType;
    public TextView tvAdultCount, tvChildCount, tvInfantCount,   tvInfantError, tvMaximumError;
    public ImageView ivAddAdult, ivReduceAdult, ivAddChildren, ivReduceChildren, ivAddInfant, ivReduceInfant;
    /**
     * totalCount is kept in step by hand with the three counts and is never recomputed from them,
     * so seeded values must already add up.
     */
    public int adultCount = 1, childCount = 0, infantCount = 0, totalCount = 1;
    public boolean isTimedOut;

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag lets the new callback send the user to the welcome-back screen once;
        // later calls only set it again.
        this.isTimedOut  = false;
        // Restart the inactivity watchdog; on timeout the user is sent to the welcome-back screen
        long timeoutMl = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timedOut) {
                if (!isTimedOut) {
                    startActivity(new Intent(ChooseTravelersActivity.this, WelcomeBackActivity.class));
                    finish();
                }

                isTimedOut = true;
            }
        };
        // These are static fields of the worker, shared with every other screen that arms the
        // watchdog; the last one to resume wins.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMl;
        TimedDogXWorker.timeoutCallback = timeoutCallback;

        OneTimeWorkRequest con = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);

        WorkManager.getInstance(this).enqueue(con);


    }

    /**
     * Both errors are checked independently and can show together. For example, 4 adults, 4
     * children and 1 infant give a total of 9 and no error; one more child makes 10 and shows the
     * maximum error. 1 adult with 2 infants shows the infant error.
     */
    public boolean validateCounts() {
        boolean isValid = true;
        boolean errorForMax = false, errorForInfant = false;

        if (totalCount > 9) {
            isValid = false;
            errorForMax = true;
        }
        if (infantCount > adultCount) {
            isValid = false;
            errorForInfant = true;
        }

        // The texts are fixed and set on every call; only the visibility below depends on the
        // checks.
        tvMaximumError.setText("Maximum number of Passengers exceeded.. 9 Passengers expected");
        tvInfantError.setText("Number of infants cannot exceed Adults");

        tvMaximumError.setVisibility(errorForMax ? View.VISIBLE : View.GONE);
        tvInfantError.setVisibility(errorForInfant ? View.VISIBLE : View.GONE);

        return isValid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddAddult:
                if (adultCount < 10) {
                    adultCount++;
                    totalCount++;
                    // The count view is updated after validation, and the return value is not used
                    // here, so an invalid mix still stays on screen.
                    validateCounts();
                    tvAdultCount.setText(String.valueOf(adultCount));
                }
                break;
            case R.id.ivReduceAdult:
                if (adultCount > 1) {
                    adultCount--;
                    totalCount--;
                    validateCounts();
                    tvAdultCount.setText(String.valueOf(adultCount));

                }

                break;
            case R.id.ivAddChildren:
                if (childCount < 8) {
                    childCount++;
                    totalCount++;
                    validateCounts();
                    tvChildCount.setText(String.valueOf(childCount));

                }
                break;
            case R.id.ivReduceChildren:
                if (childCount >= 1) {
                    childCount--;
                    totalCount--;
                    validateCounts();
                    tvChildCount.setText(String.valueOf(childCount));

                }
                break;
            case R.id.ivAddInfant:
                if (infantCount < 8) {
                    infantCount++;
                    totalCount++;
                    validateCounts();
                    tvInfantCount.setText(String.valueOf(infantCount));
                }
                break;
            case R.id.ivReduceInfant:
                if (infantCount >= 1) {
                    infantCount--;
                    totalCount--;
                    validateCounts();
                    tvInfantCount.setText(String.valueOf(infantCount));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_travelers);


        backIcon = findViewById(R.id.back_ic);

        ivAddAdult = (ImageView) findViewById(R.id.ivAddAddult);
        ivReduceAdult = (ImageView) findViewById(R.id.ivReduceAdult);
        ivAddChildren = (ImageView) findViewById(R.id.ivAddChildren);
        ivReduceChildren = (ImageView) findViewById(R.id.ivReduceChildren);
        ivAddInfant = (ImageView) findViewById(R.id.ivAddInfant);
        ivReduceInfant = (ImageView) findViewById(R.id.ivReduceInfant);

        tvMaximumError = (TextView) findViewById(R.id.tvMaximumError);
        tvInfantError = (TextView) findViewById(R.id.tvInfantError);

        tvAdultCount = (TextView) findViewById(R.id.tvAdultCount);
        tvChildCount = (TextView) findViewById(R.id.tvCountChildren);
        tvInfantCount = (TextView) findViewById(R.id.tvInfantCount);

        backIcon = findViewById(R.id.back_ic);
        confirmButton = findViewById(R.id.bConfirmTravelers);

        // getCallingActivity is only set when this activity was started for a result; its class
        // name is logged and its package decides whether the intent extras are read.
        Log.d("ChooseTravelersTAG", "onCreate: " + getCallingActivity().getClassName());
        // Seeds the counts only when the caller is in this app's package. Each missing extra
        // becomes 0, so an intent without "totalCount" starts the running total at 0 whatever the
        // other counts are.
        if (getCallingActivity().getPackageName().contentEquals("com.dalverix.vuvaalifestyle")) {
            travelType = getIntent().getStringExtra("type");
            adultCount = getIntent().getIntExtra("adultCount", 0);
            childCount = getIntent().getIntExtra("childCount", 0);
            infantCount = getIntent().getIntExtra("infantCount", 0);
            totalCount = getIntent().getIntExtra("totalCount", 0);
        }

        ivAddAdult.setOnClickListener(this);
        ivAddChildren.setOnClickListener(this);
        ivAddInfant.setOnClickListener(this);

        ivReduceAdult.setOnClickListener(this);
        ivReduceChildren.setOnClickListener(this);
        ivReduceInfant.setOnClickListener(this);


        // Only the three counts are shown; totalCount is never displayed.
        tvAdultCount.setText(String.valueOf(adultCount));
        tvInfantCount.setText(String.valueOf(infantCount));
        tvChildCount.setText(String.valueOf(childCount));



        // The back and confirm listeners receive this activity, so they can read the current
        // counts and travelType from its public fields.
        backIcon.setOnClickListener(new TravelersCloseListener(this));
        confirmButton.setOnClickListener(new TravelersDoneListener(this));
    }


}
