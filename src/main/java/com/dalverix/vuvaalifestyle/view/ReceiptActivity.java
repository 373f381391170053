/*
 * Shows the receipt of one transaction whose id arrives in the intent. It fetches the transaction
 * and the user's wallet balance through the shared API service on an IO thread and passes the
 * results to handler classes that receive this activity. The receipt strings are read here but not
 * written: the copy, download and share actions use whatever values they hold when clicked. One
 * CompositeDisposable tracks both requests and is disposed in onDestroy. Back returns to the
 * caller or to the dashboard, depending on the history extra, and each onResume arms a WorkManager
 * session timeout.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.GetWalletBallenceRequest;
import com.dalverix.vuvaalifestyle.model.api.request.ReciptRequest;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.ui.handlers.ReceiptBackClickListener;
import app.ui.handlers.ReceiptErrorHandler;
import app.ui.handlers.ReceiptIgnoreErrorHandler;
import app.ui.handlers.ReceiptResponseHandler;
import app.ui.handlers.WalletBalanceHandler;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.util2.AppHelper;

import app.animation.AnimationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ReceiptActivity extends BaseActivity
{
    /**
     * View-model factory from the feature component, used to create receiptViewModel.
     */
    public BankingViewModelFactory appRepository;
    public BankingViewModel receiptViewModel;
    public CompositeDisposable disposables;
    public LinearLayout powerLayout;
    public boolean sessionExpired;

    public TextView transactionDateVal, chargesTxt, paymentMethodVal;
    public TextView passengerPnr;
    public Button downloadPdfButton;
    public RecyclerView powerRecycler;
    public TextView transIdVal, transactionAmountVal, statusVal, summaryVal, chargesVal;
    public View paymentMethodView,amountPayIdLine;
    /**
     * These are held in encrypted form: the share action decrypts transactionId, date, narration,
     * amount and charges before passing them on, while method is passed as it is.
     */
    public String transactionId, date, narration, amount, charges, method;
    /**
     * pdfUrl is opened by the download button, history decides where Back goes, and services and
     * more are forwarded to the share screen.
     */
    public String pdfUrl, history,services, more;
    public ImageView shareIcon;

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed runs first. Then a non-empty history extra just finishes back to the
        // caller, while a missing or empty one opens DashboardDefaultActivity through
        // openActivityClearTop.
        super.onBackPressed();
        if (history != null && !history.isEmpty())
        {
            finish();
        }
        else
        {
            AppUtils.openActivityClearTop(this, DashboardDefaultActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceBuilder)
    {
        super.onCreate(savedInstanceBuilder);
        setContentView(R.layout.activity_recipt_new);
        AppUtils.applySplashStyle(this);
        // Same component setup as the other screens: this activity as context, a feature component
        // for the API base URL, then the disposables and the factory taken from it.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent component = builder.build();
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl)
                ((DaggerAppComponent) component).createFeatureComponent(new ApiModule("https://api.example/API_KEY/v1/"));
        disposables = featureComponent.compositeDisposableProvider.get();
        appRepository = featureComponent.bankingViewModelFactoryProvider.get();
        receiptViewModel = ViewModelProviders.of(this, appRepository).get(BankingViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ArrayList<Double> skllsfare=new ArrayList<>();
         passengerPnr = findViewById(R.id.passenger_pnr);

        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new ReceiptBackClickListener(this));

        // Requests the wallet balance for the stored username on an IO thread and observes it on
        // the main thread. WalletBalanceHandler gets the result and ReceiptIgnoreErrorHandler gets
        // any error, and adding it to disposables ties it to onDestroy.
        ServiceContext walletServiceContext = receiptViewModel.repository;
        disposables.add(walletServiceContext.apiService.getVuvaaWallet(
                new GetWalletBallenceRequest(AppUtils.getUsername(walletServiceContext.context))).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new WalletBalanceHandler(this), new ReceiptIgnoreErrorHandler(this)));

        transactionAmountVal = findViewById(R.id.transaction_amount_val);
        statusVal = findViewById(R.id.status_val);
        transactionDateVal = findViewById(R.id.transaction_date_val);
        summaryVal = findViewById(R.id.summary_val);
        transIdVal = findViewById(R.id.trans_id_details_val);
        // Copies the text currently shown in the transaction id view. Any failure is only logged,
        // and the toast is then skipped.
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", transIdVal.getText());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(ReceiptActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    Log.i("TAG", "onClick: " + e.getMessage());
                }
            }
        });
        powerRecycler=findViewById(R.id.power_rec);
        ConstraintLayout airtimeLyt = findViewById(R.id.airtime_lyt);
        paymentMethodView = findViewById(R.id._method);
        powerLayout=findViewById(R.id.power_lyt);
        transactionDateVal = findViewById(R.id.transaction_date_val);
        downloadPdfButton = findViewById(R.id.download_pdf);
        chargesVal = findViewById(R.id.charges_val);
        chargesTxt=findViewById(R.id.charges_txt);
        amountPayIdLine=findViewById(R.id.amount_pay_id_line);
        chargesVal = findViewById(R.id.charges_val);
        paymentMethodVal = findViewById(R.id.payment_method_val);
        ScrollView mainScroller = findViewById(R.id.recipt_scroll);

        // Reading the intent, wiring the download and share buttons and loading the receipt all
        // happen only for this package name.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle"))
        {
            String id = getIntent().getStringExtra("id");
            history = getIntent().getStringExtra("history");
            // services stays null unless the extra is non-empty, and the value fundwallet hides
            // the charges value view.
            if (getIntent().getStringExtra("services") != null && (!getIntent().getStringExtra("services").isEmpty()))
            {
                services = getIntent().getStringExtra("services");
                if(services!=null && services.equals("fundwallet")){
                    chargesVal.setVisibility(View.GONE);
                }
            }

            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                }
            }, 6000);
            downloadPdfButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // If pdfUrl is still null when the button is tapped, or no app handles the
                        // view intent, the exception is caught and only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)));
                    }
                    catch (Exception e)
                    {
                        Log.i("TAG", "onClick: " + e.getMessage());
                    }
                }
            });

            shareIcon = findViewById(R.id.share);
            shareIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Builds the share intent from the current field values, decrypting the
                    // encrypted ones. The transition animation is applied after startActivity.
                    Intent intent = new Intent(ReceiptActivity.this, ShareReceiptActivity.class);
                    intent.putExtra("id", AppUtils.decrypt(transactionId));
                    intent.putExtra("date", AppUtils.decrypt(date));
                    intent.putExtra("narration", AppUtils.decrypt(narration));
                    intent.putExtra("amount", AppUtils.decrypt(amount));
                    intent.putExtra("charges", AppUtils.decrypt(charges));
                    intent.putExtra("method", method);
                    intent.putExtra("services", services);
                    intent.putExtra("more", more);
                    startActivity(intent);
                    AnimationUtils.animateActivityTransition(ReceiptActivity.this);

                }
            });

            // The loading dialog is shown before the receipt request, and onStop also dismisses it
            // when the screen leaves view.
            AppUtils.showLoadingDialog(this, 5, "Loading");
            ServiceContext receiptServiceContext = receiptViewModel.repository;
            // Looks up the transaction by the id extra and the stored username.
            // ReceiptResponseHandler gets the result and ReceiptErrorHandler gets any error.
            disposables.add(receiptServiceContext.apiService.viewTransaction(
                    new ReciptRequest(id, AppUtils.getUsername(receiptServiceContext.context))).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ReceiptResponseHandler(this), new ReceiptErrorHandler(this)));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Resetting the flag lets this resume's timeout redirect again.
        sessionExpired = false;
        // 2 * 60 = 120 and 1000L are passed to AppHelper.logPairsAndMultiply, and its result is
        // used as the timeout in milliseconds.
        long timeoutMillis = AppHelper.logPairsAndMultiply(2 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS",
                "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback()
        {


            @Override
            public void onTimeout(boolean sessionExpired1)
            {
                // Only the first timeout after a resume opens WelcomeBackActivity and finishes
                // this screen.
                if (!sessionExpired)
                {
                    startActivity(new Intent(ReceiptActivity.this, WelcomeBackActivity.class));
                    finish();
                }
                sessionExpired = true;

            }
        };
        // These overwrite the static TimedDogXWorker settings before the request is enqueued, so
        // the most recently resumed screen's callback is the one the worker holds.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;

        OneTimeWorkRequest request = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(request);
    }

    @Override
    public void onStop()
    {
        // The loading dialog is dismissed before super.onStop, so it is not left showing after the
        // screen stops.
        AppUtils.dismissLoadingDialog();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Disposing cancels the wallet and receipt subscriptions, so their handlers no longer run
        // after destruction; the null check covers disposables not having been assigned.
        if (disposables != null)
        {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
