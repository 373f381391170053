/*
 * A two-card menu for bulk wallet transfers: one card opens BulkTransferVuvaaActivityRef, the
 * other opens VuvaaBeneficiaryGroupActivity. Like the beneficiary screen, it arms a 4-minute
 * session timer on every resume that restarts to the welcome screen once. It keeps the timer's
 * listener in a field so onDestroy can release it.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.util.AppUtils;
import app.util.BaseActivity;

public class BulkTransferVuvaaDashBoardActivity extends BaseActivity {
    private CardView vuvaaCard, beneficarioyCard;
    public boolean sessionExpired =false ;
    /**
     * Kept in a field, not a local, so onDestroy can hand the same instance to
     * TimedDogXWorker.release.
     */
    private TimedDogXWorker.TimeoutCallback timeoutListener;

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        // Cleared on every resume so the newly armed timer may restart the app once more.
        sessionExpired = false;
        // Session timeout of 4 minutes
        long timeoutMillis = 4 * 60 * 1000L;
        timeoutListener = new TimedDogXWorker.TimeoutCallback() {
                    @Override
                    public void onTimeout(boolean shouldCancelOnFinish) {
                        if (! sessionExpired){
                            AppUtils.restartToWelcomeBack(  BulkTransferVuvaaDashBoardActivity.this );
                        }
                        sessionExpired =true ;

                    }
                };
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        // Static worker fields are overwritten here, so this activity's listener replaces
        // whichever one was registered before.
        TimedDogXWorker.timeoutCallback = timeoutListener;
        OneTimeWorkRequest timedDogRequest =
                new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        WorkManager.getInstance(this).enqueue(timedDogRequest);
    }    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_dashboard);
        setTitle("Bulk Wallet Transfer");
        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        AppUtils.applySplashStyle(this);
        beneficarioyCard = findViewById(R.id.v_b);
        vuvaaCard = findViewById(R.id.v_v);
        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        vuvaaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openActivity(BulkTransferVuvaaDashBoardActivity.this, BulkTransferVuvaaActivityRef.class);
            }
        });
        beneficarioyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openActivity(BulkTransferVuvaaDashBoardActivity.this, VuvaaBeneficiaryGroupActivity.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases this activity's listener before teardown.
        TimedDogXWorker.release(timeoutListener);
        super.onDestroy();
    }
}
