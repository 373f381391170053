/*
 * Dashboard with two cards: one opens BulkTransferBankActivity and the other opens
 * BankBeneficiaryGroupActivity, the screen for saved beneficiary groups. On each resume it
 * installs a four-minute inactivity timeout on TimedDogXWorker that restarts the app to the
 * welcome screen once.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.util.AppUtils;
import app.util.BaseActivity;

import java.util.ArrayList;

public class BulkTransferBankDashBoardActivity extends BaseActivity {
    public boolean timedOut;

    ArrayList<String> from = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_dashboard_bank);

        AppUtils.applySplashStyle(this);

        CardView V = findViewById(R.id.v_b);
        CardView Vv = findViewById(R.id.v_v);


        AppUtils.bindCloseButton(findViewById(R.id.back_btn),this);

        Vv.setOnClickListener(view -> AppUtils.openActivity(this, BulkTransferBankActivity.class));

        V.setOnClickListener(view -> AppUtils.openActivity(this, BankBeneficiaryGroupActivity.class));

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        // Reset so that the callback installed below can restart the app only once for this
        // resume.
        timedOut = false;
        // four minutes, in milliseconds
        long timeoutMillis = 4 * 60 * 1000L;
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean lastAttemptFailed) {
                if (!timedOut) {
                    AppUtils.restartToWelcomeBack(BulkTransferBankDashBoardActivity.this);
                }
                timedOut = true;
            }
        };
        // These static fields are shared by every screen that sets them, so this callback replaces
        // the one installed by the last resumed activity.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;

//                 MAKE THE CALL
        WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build());
    }
}
