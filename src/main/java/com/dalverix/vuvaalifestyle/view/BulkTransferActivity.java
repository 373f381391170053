/*
 * Serves as the entry screen for bulk transfers, offering two choices, v_v and v_b, that open the
 * two bulk-transfer dashboards through AppUtils.openActivity. onCreate styles the screen and wires
 * the close button and both choices. onResume arms a 240-second idle timeout by storing a callback
 * and a duration in TimedDogXWorker's static fields and enqueuing a worker request.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.util.AppUtils;
import app.util.BaseActivity;
import app.util2.AppHelper;

public class BulkTransferActivity extends BaseActivity {

    /**
     * A boxed flag reset to false on each resume; the callback restarts to WelcomeBack only while
     * it is false and then sets it, so one timeout round causes at most one restart.
     */
    public Boolean resumed2;

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        resumed2 = false;
        // 4 * 60 = 240 seconds is passed with the 1000L factor, and the result goes into
        // TimedDogXWorker.TimeoutConfig, a static slot that the next screen to resume overwrites.
        int timeoutInSeconds = 4 * 60;
        long timeoutInMillis = AppHelper.logPairsAndMultiply(timeoutInSeconds,1000L, "TimeoutBuilder", "MILLISECONDS","TimeoutBuilder", "SECONDS","TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean isRunning) {
                if (!resumed2){
                    AppUtils.restartToWelcomeBack(BulkTransferActivity.this);
                }

                resumed2 = true;

            }
        };
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutInMillis;
        TimedDogXWorker.timeoutCallback = callback;
        WorkManagerImpl.getInstance(this)
          .enqueue((WorkRequest) AppHelper.buildFor(TimedDogXWorker.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk);
        AppUtils.applySplashStyle(this);
        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        findViewById(R.id.v_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openActivity(BulkTransferActivity.this, BulkTransferVuvaaDashBoardActivity.class);
            }
        });
        findViewById(R.id.v_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openActivity(BulkTransferActivity.this, BulkTransferBankDashBoardActivity.class);
            }
        });
    }
}
