/*
 * Runs a two-step bulk transfer form: recipients are entered in rows, a summary lists the filled
 * rows, and a payment panel then starts the transfer through one of three authentication paths.
 * Rows live in BulkRecipientAdapter, whose getFilledRecipients() result feeds both the summary
 * adapter and requestTransfer, which sends the total and recipients through BankingViewModel. The
 * step field is shared by the proceed and back buttons to decide which view is shown. All network
 * calls share one CompositeDisposable that onStop clears, and onResume schedules an inactivity
 * watchdog whose callback is released in onDestroy.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.BulkRefErrorHandler;
import app.ui.handlers.BulkTransferAuthTokenHandler;
import app.ui.handlers.ClearTextRunnable;
import app.transfer.adapters.BulkRecipientAdapter;
import app.transfer.adapters.VuvaaBulkAdapter;
import app.dialog.LoadingOverlay;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BulkTransferVuvaaActivityRef extends BaseActivity implements PairCallback {

    public BulkRecipientAdapter adapter;
    /**
     * Seed list handed to the adapter; its size is also used to number and scroll to newly added
     * rows.
     */
    public List<Integer> selectedItems = new ArrayList<>();
    public Button proceedButton;
    public Button addItemButton;
    public ConstraintLayout paymentLayout;
    public ConstraintLayout bankBulkRecLayout;
    public RecyclerView bankBulkRec;
    public RecyclerView bankBulkDetailsRec;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repoFactory;
    /**
     * Assigned in the field initializer, so it already refers to this activity when the lambdas
     * set up in onCreate run.
     */
    public Context context =this;
    /**
     * Reset in onResume and set by the timeout callback, so restartToWelcomeBack runs at most once
     * per resume even if the callback fires again.
     */
    public boolean sessionExpired;
    public LoadingOverlay progressHelper;
    public TextView titleText;
    /**
     * 1 means the recipient rows are shown and 2 means the summary is shown; the proceed handler
     * branches on it and the back button returns it to 1.
     */
    public int step;
    public Button backButton;
    public CompositeDisposable disposables;
    public TextView setupPinText;
    /**
     * Kept as a field so onDestroy can hand the same instance to TimedDogXWorker.release.
     */
    private TimedDogXWorker.TimeoutCallback timeoutCallback;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_bulktransfer);
        AppUtils.bindCloseButton(findViewById(R.id.back_btn),this);

        AppUtils.applySplashStyle(this);

        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        // The context module is assigned on the builder before build(), so the built component can
        // supply this activity as its context.
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();

        ApiModule apiModule = new ApiModule("https://api.example/YOUR_API_PATH_KEY/v1/");
        // The cast gives direct access to the feature component's providers, which supply the view
        // model factory and the shared disposable container.
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent)
                        .createFeatureComponent(apiModule);
        repoFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();


         // Scoped to this activity through the factory; the same view model is later passed to the
         // recipient adapter and used for the transfer and OTP calls.
         viewModel = ViewModelProviders.of(BulkTransferVuvaaActivityRef.this,
                repoFactory).get(BankingViewModel.class);
        setTitle("Manuel Entry");
        // Gives the recipient list one entry, so the form opens with a single row.
        selectedItems.add(1);

        Log.i("TAG", "onCreate: "+selectedItems.size());

        titleText = findViewById(R.id.title);
        bankBulkRec = findViewById(R.id.bank_bulkrec);


        setupPinText = findViewById(R.id.setupPin);
        paymentLayout = findViewById(R.id.payment_lyt);
        bankBulkRecLayout = findViewById(R.id.bank_bulkrec_lyt);



        progressHelper = new LoadingOverlay(this);


        bankBulkRecLayout = findViewById(R.id.bank_bulkrec_lyt);
        backButton = findViewById(R.id.back_vuvva_bulk);
        step = 1;
        // This handler uses bankBulkDetailsRec and addItemButton, which are assigned later in
        // onCreate; that works because it runs only on a click, after onCreate has finished.
        backButton.setOnClickListener(v->{
            titleText.setText("Instant Bulk Transfer");
            step = 1;
            bankBulkDetailsRec.setVisibility(View.GONE);
            bankBulkRecLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            addItemButton.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.trans_details_contiue_btn).setOnClickListener(v->{
                 // A PIN flag of "1" shows the OTP confirmation dialog, which leads to
                 // requestTransfer("otp"); any other value goes straight to the PIN entry path.
                 if(AppUtils.getIsPinSet(context).equals("1")){
                        showOtpDialog();
                     }
                 else {
                        requestTransfer("pin");
                 }
         });

        findViewById(R.id.cancel_btn_sumary).setOnClickListener(v->{
            finish();
        });
        // Starts the transfer with the "set" path, which opens PinActivity in set mode once the
        // server accepts the request.
        setupPinText.setOnClickListener(v->{
            requestTransfer("set");
        });

        proceedButton = findViewById(R.id.btn_procced);
        bankBulkDetailsRec = findViewById(R.id.bankBulkDetailsRec);
        proceedButton.setOnClickListener(v->{


            // At least one filled recipient is needed to move forward; with none, the error banner
            // below is shown and step stays unchanged.
            if (((ArrayList) adapter.getFilledRecipients()).size()>0) {
                // Step 1 to 2: hides row entry, shows the back button and builds a fresh summary
                // adapter from the filled recipients each time.
                if (step == 1) {
                    addItemButton.setVisibility(View.GONE);
                    bankBulkDetailsRec.setVisibility(View.VISIBLE);
                    bankBulkRecLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);

                    Log.i("Decrypt", "onClick: "+AppUtils.decrypt("RixDqpvv8KE="));

                    VuvaaBulkAdapter adapter1 = new VuvaaBulkAdapter(adapter.getFilledRecipients(),
                            context);
                    titleText.setText("Summary");


                    bankBulkDetailsRec.setLayoutManager(new LinearLayoutManager(context));
                    bankBulkDetailsRec.setAdapter(adapter1);



                    step = 2;
                } else if (step == 2) {

                    // Step 2 reveals the payment panel and hides proceed and back, so the summary
                    // can't be left or resubmitted from here.
                    adapter.getTotalAmount();
                 proceedButton.setVisibility(View.GONE);
                 backButton.setVisibility(View.GONE);

                    AppUtils.fadeIn(paymentLayout, this);
                    paymentLayout.setVisibility(View.VISIBLE);
                    // The setup-PIN link is shown only when the PIN flag is "1"; it is made
                    // INVISIBLE rather than GONE, so the layout keeps its space.
                    if(AppUtils.getIsPinSet(context).equals("1")){
                        setupPinText.setVisibility(View.VISIBLE);

                    }
                    else {
                        setupPinText.setVisibility(View.INVISIBLE);

                    }

                }
            }
            else{

                // Error path: the keyboard is closed, the banner is shaken for 500 ms, the device
                // vibrates, and ClearTextRunnable runs after 3200 ms.
                AppUtils.hideKeyboard(this);
                TextView textView;
                ConstraintLayout layout;
                textView = findViewById(R.id.error_txt);
                layout = findViewById(R.id.error_lyt);
                layout.setVisibility(View.VISIBLE);
                textView.setText("All fields are required");
                AnimatorSet animator;


                animator = AnimationUtils.createAttentionAnimator(layout);
                animator.setDuration(500L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();

                new Handler().postDelayed(new ClearTextRunnable(this,textView,layout),3200L);


                AppUtils.vibrateDevice(this);

            }
        });
        addItemButton = findViewById(R.id.add_item);
        addItemButton.setOnClickListener(v->{
            BulkRecipientAdapter recipientAdapter = adapter;
            // The new row's value is selectedItems.size() + 1, so with the single seed entry it is
            // 2. It is added at index getItemCount(), meaning after the last row, and only that
            // one-row insert is announced to the adapter.
            Integer item = selectedItems.size() + 1;
            int position = adapter.getItemCount();
            recipientAdapter.items.add(item);
            // notify the adapter that one row was inserted at the end
            recipientAdapter.notifyItemRangeInserted(position, 1);
            bankBulkRec.scrollToPosition(selectedItems.size()-1);
        });
        // Created after the listeners are set; they read adapter only when clicked, so it is
        // already in place by then.
        adapter = new BulkRecipientAdapter(selectedItems, this,disposables,viewModel);
        bankBulkRec.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        bankBulkRec.setAdapter(adapter);



    }

    /**
     * authType picks what follows an accepted request: "otp" sends an OTP, "set" opens PinActivity
     * with set=true, and "pin" opens PaymentAuthenticationActivity. Both screens receive the
     * transaction id and services="transfer"; any other value dismisses the overlay and does
     * nothing more.
     */
    public void requestTransfer(String authType){


        progressHelper.showWithMessage("");

        // The request runs on the io scheduler and its result is handled on the main thread;
        // adding it to disposables lets onStop cancel it while it is still pending.
        disposables.add(viewModel.beginVuvaaBulkTransfer(adapter.getTotalAmount(),
                        adapter.getFilledRecipients())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe( response ->{
                    if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                        progressHelper.dismiss();
                        // On any other response code, the server's message is shown and no
                        // authentication flow starts.
                        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                            if(authType.equals("otp")){

                                // The server's transaction id is the only input the OTP request
                                // needs.
                                sendOTP(response.getData().getTransaction_id());
                            }
                            else if (authType.equals("set")){

                                Intent intent = new Intent(context, PinActivity.class);
                                intent.putExtra("set",
                                        true);
                                intent.putExtra("id",
                                        response.getData().getTransaction_id());
                                intent.putExtra("services",
                                        "transfer");

                                startActivity(intent);
                                AnimationUtils.animateActivityTransition(context);

                            }
                            else if(authType.equals("pin")){
                                Intent intent =
                                        new Intent(context, PaymentAuthenticationActivity.class);
                                intent.putExtra("id",
                                        response.getData().getTransaction_id());
                                intent.putExtra("services",
                                        "transfer");
                                intent.putExtra("auth_type",
                                        "pin");
                                startActivity(intent);
                                AnimationUtils.animateActivityTransition(context);
                            }

                        } else {
                            progressHelper.dismiss();
                            AppUtils.showError(this,response.getResponse_message());
                        }

                    }

                },e->{
                    // Any stream error dismisses the overlay and shows a generic message instead
                    // of the server text.
                    progressHelper.dismiss();

                    AppUtils.showGenericError(this);
                }));
    }

    /**
     * Throws NullPointerException if the recipient adapter is not set yet, then passes both
     * strings to AppUtils.decrypt without keeping the results.
     */
    @Override
    public void accept(String s, String s2) {

        Objects.requireNonNull(adapter);
        AppUtils.decrypt(s);
        AppUtils.decrypt(s2);

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        sessionExpired = false;
        // The helper receives 240 (4 × 60) and 1000, and its return value is used as the watchdog
        // timeout in milliseconds.
        int timeoutDuration = 4;
        int minToSec = 60;
        long secondsToMillis = 1000L;

        long timeoutMillis = AppHelper.logPairsAndMultiply(timeoutDuration * minToSec,
                secondsToMillis, "TimeoutBuilder", "MILLISECONDS",
                "TimeoutBuilder", "SECONDS", "TimeoutBuilder",
                "MINUTE");

        // Only the first firing restarts to the welcome-back screen; later firings find
        // sessionExpired already true.
        timeoutCallback = timeout -> {
            if (!sessionExpired) {
                AppUtils.restartToWelcomeBack(BulkTransferVuvaaActivityRef.this);
            }
            sessionExpired = true;
        };

        // Static fields on the worker are assigned before the request is enqueued, so each resume
        // replaces the timeout and callback used for this screen.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;

        // schedule the inactivity watchdog for this screen
        OneTimeWorkRequest timedDogRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(timedDogRequest);


    }

    @Override
    public void onDestroy() {
        // Releases the callback stored in onResume before the activity is torn down.
        TimedDogXWorker.release(timeoutCallback);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(disposables!=null){
            if(!disposables.isDisposed()) {
                // clear() disposes pending calls but keeps the container usable, so requests made
                // after the activity restarts can still be added.
                disposables.clear();
            }
        }

    }

    private void sendOTP(String transactionId){

        // The overlay stays up until one of the two handlers, which get this activity and the
        // transaction id, processes the result.
        progressHelper.showWithMessage("Sending OTP");
        disposables.add(viewModel.sendTransactionAuthToken(transactionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new BulkTransferAuthTokenHandler(this,transactionId),
                        new   BulkRefErrorHandler(this)
        ));
    }
    /**
     * Yes starts the transfer on the OTP path; Cancel only closes the dialog and sends nothing.
     */
    public void showOtpDialog(){
        AlertDialog.Builder  pinCreationResponseDialog = new  AlertDialog.Builder (this);
        pinCreationResponseDialog.setTitle("")
                .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you " +
                        "want to use "+" OTP?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    requestTransfer("otp");
                })
                .setNegativeButton("Cancel", ((dialog, which) -> dialog.dismiss()))
                .show();

    }

}
