/*
 * Loads one saved beneficiary group and lets the user fill in an amount for each recipient, either
 * row by row or through a split sheet whose amount and narration come back through accept. It then
 * shows a summary and starts a bulk bank transfer that is authorised by PIN, by OTP or by setting
 * up a new PIN. The step field drives the proceed button: at 1 the editable list is shown, at 2
 * the summary, and after that the payment panel appears. loadBeneficiaries fills the beneficiaries
 * list, which the adapter shares, and submitTransfer adds up the filled amounts, calls the view
 * model and routes on the response code. onResume arms an inactivity timeout worker, and onDestroy
 * releases that callback and clears the pending subscriptions.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import androidx.fragment.app.FragmentActivity;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.response.BeginBankRespond;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.BulkTransferAuthHandler2;
import app.ui.handlers.BulkTransferDismissListener;
import app.ui.handlers.BulkTransferErrorHandler2;
import app.ui.handlers.BulkTransferOtpClickListener;
import app.transfer.adapters.BulkBeneficiaryAdapter2;
import app.transfer.adapters.BulkRecipientAdapter2;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.dialog2.BulkBeneSheetFragment;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BulkTransferBankBeneficiaryActivity extends BaseActivity implements PairCallback {
    /**
     * Both context fields hold this activity; activityContext is cast to FragmentActivity to get
     * the fragment manager that shows the split sheet.
     */
    public Context context = this;
    public Context activityContext = this;
    public RecyclerView beneficiaryRecycler;
    public ShimmerFrameLayout shimmerLayout;
    public TextView tokensLeftText;
    public TextView resendText;
    public TextView setupPinText;
    public ConstraintLayout splitLayout;
    public ConstraintLayout paymentLayout;
    public BulkBeneficiaryAdapter2 beneficiaryAdapter;
    public RecyclerView detailsRecycler;
    public Button btnProcced;
    public Button backBtn;
    public TextView titleText;
    /**
     * Guard that lets the timeout callback restart to the welcome screen at most once per resume;
     * onResume resets it to false.
     */
    public boolean timedOut;
    /**
     * Current stage of the flow: 1 while recipients are being edited, 2 on the summary. The back
     * button sets it to 1 again, and the proceed button does nothing in any other value.
     */
    public int step = 0;
    public CheckBox selectAllCheck;
    public BankingViewModel viewModel;
    public BankingViewModelFactory viewModelFactory;
    public CompositeDisposable disposables;
    public LoadingOverlay loadingOverlay;
    public ConstraintLayout errorLayout;
    public ImageView reloadImage;
    public TextView errorText;
    /**
     * The same list instance is passed to beneficiaryAdapter in onCreate, so loadBeneficiaries
     * only has to append to it and notify the adapter.
     */
    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries;
    /**
     * Kept so that onDestroy can pass the exact callback instance that was installed on
     * TimedDogXWorker to its release method.
     */
    private TimedDogXWorker.TimeoutCallback activeTimeoutCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_bank_beneficiary);
        // The component is built by hand: the context module is set on the builder, then a feature
        // component is created from an ApiModule. The view-model factory and the disposable
        // container come from that component's providers.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);

        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();

        setTitle("Send to Beneficiary");
        AppUtils.applySplashStyle(this);
        // The view model is scoped to this activity and created through the injected factory.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        beneficiaryRecycler = findViewById(R.id.bulk_bank_benefit);
        detailsRecycler = findViewById(R.id.bankBulkDetailsRec);
        paymentLayout = findViewById(R.id.payment_lyt);
        shimmerLayout = findViewById(R.id.service_shimmer);
        tokensLeftText = findViewById(R.id.lefttoken);
        resendText = findViewById(R.id.resendtoken);
        setupPinText = findViewById(R.id.setupPin);
        splitLayout = findViewById(R.id.select_splite);
        selectAllCheck = findViewById(R.id.select_all);
        backBtn = findViewById(R.id.back_vuvva_bulk);
        btnProcced = findViewById(R.id.btn_procced);
        loadingOverlay = new LoadingOverlay(this);
        errorLayout = findViewById(R.id.error_empty);
        reloadImage = findViewById(R.id.e_load_reload);
        errorText = findViewById(R.id.error_loading);
        titleText = findViewById(R.id.title);
        step = 1;

        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);


        findViewById(R.id.splite).setOnClickListener(view -> {
            // the sheet is only offered once at least one recipient has an account name
            boolean hasAccount = false;
            // Each recipient's account name is decrypted and checked, and the loop runs over the
            // whole list without stopping early. beneficiaryAdapter is assigned later in onCreate,
            // but before any click can reach this listener.
            for (BeginBankBulkTransfer.BulkRecipientsBean recipient : beneficiaryAdapter.recipients) {
                if (!AppUtils.decrypt(recipient.getAccount_name()).isEmpty()) {
                    hasAccount = true;
                }
            }
            if (hasAccount) {
                BulkBeneSheetFragment groupBottomSheetFragement = new BulkBeneSheetFragment();
                groupBottomSheetFragement.show(((FragmentActivity) activityContext).getSupportFragmentManager(), "groupBottomSheet");
            } else {
                FeedbackDialog f = new FeedbackDialog(BulkTransferBankBeneficiaryActivity.this);
                f.setFeedback("", "Kindly add an account", false, 2, "");
            }
        });
        shimmerLayout.startShimmer();

        // Select-all copies the checked state into the adapter's selectAll and resetAllowed flags
        // and redraws every row.
        selectAllCheck.setOnCheckedChangeListener((compoundButton, check) -> {
            Boolean selected = check;
            beneficiaryAdapter.selectAll = selected;
            beneficiaryAdapter.resetAllowed = selected;
            beneficiaryAdapter.notifyDataSetChanged();
        });

        // The group name arrives encrypted. It is decrypted only for display and passed unchanged
        // to loadBeneficiaries. The extra must be present, because getStringExtra returns null
        // otherwise.
        String groupName = getIntent().getStringExtra("group_name").toString();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns from the summary to step 1: it hides the summary list, shows the
                // editable list and the split row again, and restores the decrypted group title.
                step = 1;
                detailsRecycler.setVisibility(View.GONE);
                beneficiaryRecycler.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.GONE);
                titleText.setText(AppUtils.decrypt(groupName));
                splitLayout.setVisibility(View.VISIBLE);
            }
        });

        btnProcced.setOnClickListener(view -> {
            Log.i("TAG", "onClick: " + beneficiaryAdapter.getFilledRecipients().size());
            // Nothing moves forward until at least one recipient is filled; otherwise a feedback
            // dialog is shown. At step 1 the summary is built from getFilledRecipients in a new
            // BulkRecipientAdapter2. At step 2 both buttons are hidden and the payment panel fades
            // in.
            if (beneficiaryAdapter.getFilledRecipients().size() > 0) {
                if (step == 1) {

                    detailsRecycler.setVisibility(View.VISIBLE);
                    beneficiaryRecycler.setVisibility(View.GONE);
                    splitLayout.setVisibility(View.GONE);

                    detailsRecycler.setVisibility(View.VISIBLE);
                    backBtn.setVisibility(View.VISIBLE);
                    titleText.setText("Summary");

                    BulkRecipientAdapter2 bulkRecipientAdapter2 = new BulkRecipientAdapter2(beneficiaryAdapter.getFilledRecipients(), context);
                    detailsRecycler.setLayoutManager(new LinearLayoutManager(context));
                    detailsRecycler.setAdapter(bulkRecipientAdapter2);

                    step = 2;
                } else if (step == 2) {
                    btnProcced.setVisibility(View.GONE);
                    backBtn.setVisibility(View.GONE);
                    AppUtils.fadeIn(paymentLayout, this);
                    paymentLayout.setVisibility(View.VISIBLE);
                    // When the PIN flag reads "1", the set-up-PIN link is shown; otherwise it is
                    // made INVISIBLE, which hides it but keeps its space in the layout.
                    if (AppUtils.getIsPinSet(activityContext).equals("1")) {
                        setupPinText.setVisibility(View.VISIBLE);
                    } else {
                        setupPinText.setVisibility(View.INVISIBLE);
                    }
                }
            }else{
                FeedbackDialog f = new FeedbackDialog(BulkTransferBankBeneficiaryActivity.this);
                f.setFeedback("", "All fields are required", false, 2, "");
            }
        });

        findViewById(R.id.trans_details_contiue_btn).setOnClickListener(view -> {
            // With the flag at "1", the user must first confirm the OTP charge in a dialog, whose
            // Yes and Cancel handlers are separate classes. With any other value the transfer
            // starts straight away on the "pin" path.
            if (AppUtils.getIsPinSet(activityContext).equals("1")) {
                new android.app.AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                        .setPositiveButton("Yes", new BulkTransferOtpClickListener(this))
                        .setNegativeButton("Cancel", new BulkTransferDismissListener(this)).show();
            } else {
                submitTransfer("pin");
            }
        });

        findViewById(R.id.cancel_btn_sumary).setOnClickListener(view -> finish());

        beneficiaries = new ArrayList<>();

        String groupNameD = AppUtils.decrypt(groupName);
        Log.i("TAG", "group name: " + groupNameD);
        // Capitalises the first letter of the decrypted name, so "family" becomes "Family". An
        // empty decrypted name would throw at substring(0, 1).
        titleText.setText(groupNameD.substring(0, 1).toUpperCase() + groupNameD.substring(1));

        // The "set" path first begins the transfer and then opens PinActivity with the transaction
        // id.
        setupPinText.setOnClickListener(view -> submitTransfer("set"));

        beneficiaryAdapter = new BulkBeneficiaryAdapter2(beneficiaries, context);

        // An orientation of 1 is LinearLayoutManager.VERTICAL, with no reversed layout.
        beneficiaryRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        beneficiaryRecycler.setHasFixedSize(true);
        beneficiaryRecycler.setAdapter(beneficiaryAdapter);

        loadBeneficiaries(groupName);

        // Reload asks again with the same encrypted group name, and any beneficiaries it returns
        // are appended to the existing list.
        reloadImage.setOnClickListener(view -> loadBeneficiaries(groupName));

    }

    /**
     * The type decides where a successful begin leads: "otp" sends a token, "set" opens
     * PinActivity and "pin" opens PaymentAuthenticationActivity. This method dismisses the loading
     * overlay only when the response code does not match or the call fails.
     */
    public void submitTransfer(String type) {
            loadingOverlay.showWithMessage("");
            // total of the decrypted amounts; amounts that do not parse are skipped
            String totalAmount = "";
            double total = 0.0;
            // Example: amounts that decrypt to "1500" and "250.5" give a total of 1750.5 and a
            // totalAmount of "1750.5". toPlainString keeps large sums such as 1.0E7 as "10000000".
            // If no amount parses, totalAmount stays an empty string.
            for (BeginBankBulkTransfer.BulkRecipientsBean recipient : beneficiaryAdapter.getFilledRecipients()) {
                try {
                    total += Double.parseDouble(AppUtils.decrypt(recipient.getTransfer_amount()));
                    totalAmount = BigDecimal.valueOf(total).toPlainString();
                } catch (Exception ignored) {
                }
            }
            // Sent with the "nip" channel and the filled recipients. The work runs on the io
            // scheduler and results arrive on the main thread, because the callbacks touch views.
            disposables.add(viewModel.beginBankBulkTransfer("nip", totalAmount, beneficiaryAdapter.getFilledRecipients())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) {
                            BeginBankRespond respond = (BeginBankRespond) o;
                            Log.i("TAG", "accept: BeginBankRespond" + AppUtils.decrypt(respond.getResponse_message()));
                            // Results are handled only when the app's package name matches this
                            // string; if it does not, nothing happens and the overlay stays on
                            // screen.
                            if(getPackageName().equals("com.dalverix.vuvaalifestyle")){
                                //Processing Transaction Here
                                if(respond.getResponse_code().equals("u5Czt7wY7Vw=")){
                                    if (type.equals("otp")) {
                                        sendOtp(respond.getData().getTransaction_id());
                                    } else if (type.equals("set")) {
                                        Intent intent = new Intent(activityContext, PinActivity.class);
                                        intent.putExtra("set", true);
                                        intent.putExtra("id", respond.getData().getTransaction_id());
                                        intent.putExtra("services", "transfer");
                                        startActivity(intent);
                                        AnimationUtils.animateActivityTransition(activityContext);
                                    } else if (type.equals("pin")) {
                                        Intent intent = new Intent(activityContext, PaymentAuthenticationActivity.class);
                                        intent.putExtra("id", respond.getData().getTransaction_id());
                                        intent.putExtra("services", "transfer");
                                        intent.putExtra("auth_type", "pin");
                                        startActivity(intent);
                                        AnimationUtils.animateActivityTransition(activityContext);
                                    }
                                }else{
                                    loadingOverlay.dismiss();
                                    // The message is passed on in the form the server returned it;
                                    // it is decrypted only for the log above.
                                    AppUtils.showSuccessMessage(BulkTransferBankBeneficiaryActivity.this, respond.getResponse_message());
                                }
                            }}}, new Consumer() {
                        @Override
                        public void accept(Object o) {
                            Throwable throwable = (Throwable) o;
                            // Any failure dismisses the overlay and shows a generic error; the
                            // throwable itself is not used.
                            loadingOverlay.dismiss();
                            AppUtils.showGenericError(BulkTransferBankBeneficiaryActivity.this);
                        }
                    }));


    }

    /**
     * Requests an authorisation token for the transaction id that beginBankBulkTransfer returned.
     * Success and error go to handler classes that are given this activity, and the success
     * handler also gets the id.
     */
    void sendOtp(String ref) {
        loadingOverlay.showWithMessage("Sending OTP");
        disposables.add(viewModel.sendTransactionAuthToken(ref)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BulkTransferAuthHandler2(BulkTransferBankBeneficiaryActivity.this, ref), new BulkTransferErrorHandler2(BulkTransferBankBeneficiaryActivity.this)));
    }

    /**
     * Shows the shimmer, hides the error layout, then fetches the group. Only a matching response
     * code with a non-empty list reveals the recipient list and the split row. An empty list, any
     * other code, or a failure stops the shimmer and shows the error layout, whose reload image
     * calls this method again.
     */
    public void loadBeneficiaries(String groupName) {

        shimmerLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        shimmerLayout.startShimmer();
        disposables.add(viewModel.saveBenefitWithId(groupName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                           @Override
                           public void accept(Object o) {
                               SavedBankBeneficiaryResponse response = (SavedBankBeneficiaryResponse) o;
                               // The null check on data guards only this log line; the success
                               // branch below assumes data is present whenever the code matches.
                               Log.i("TAG", "Size : " + (response.getData() != null ? response.getData().getTotal_count() : null));
                               Log.i("TAG", "Size Array: " + beneficiaries.toString());
                               if(response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                   if (response.getData().getBeneficiaries().size() > 0) {
                                       shimmerLayout.stopShimmer();
                                       shimmerLayout.setVisibility(View.GONE);
                                       beneficiaryRecycler.setVisibility(View.VISIBLE);
                                       errorLayout.setVisibility(View.GONE);
                                       splitLayout.setVisibility(View.VISIBLE);
                                       beneficiaries.addAll(response.getData().getBeneficiaries());
                                       Log.i("TAG", "Size Array: " + beneficiaries.toString());
                                       beneficiaryAdapter.notifyDataSetChanged();
                                   } else {
                                       shimmerLayout.stopShimmer();
                                       shimmerLayout.setVisibility(View.GONE);
                                       errorLayout.setVisibility(View.VISIBLE);
                                   }
                               }else{
                                   shimmerLayout.stopShimmer();
                                   shimmerLayout.setVisibility(View.GONE);
                                   errorLayout.setVisibility(View.VISIBLE);
                               }
                           }
                       }

                        ,
                        new Consumer() {
                            @Override
                            public void accept(Object o) {
                                Throwable throwable = (Throwable) o;
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                Log.i("TAG", "accept: " + throwable.getMessage());
                            }
                        }));

    }

    /**
     * Encrypts the amount and narration once and writes them to every recipient whose row is
     * checked. Index i addresses beneficiaries, checks and recipients together, so the three lists
     * must have the same length and order. Example: if only rows 0 and 2 are checked, only
     * recipients 0 and 2 get the values.
     */
    @Override
    public void accept(String amount, String narration) {

        BulkBeneficiaryAdapter2 adapter = beneficiaryAdapter;
        String encryptedAmount = AppUtils.encrypt(amount);
        String encryptedNarration = AppUtils.encrypt(narration);
        Log.i("TAG", "size: " + adapter.recipients.toString());
        // apply the amount and narration to every checked beneficiary
        for (int i = 0; i < adapter.beneficiaries.size(); i++) {
            if (adapter.checks.get(i).isCheck()) {
                adapter.recipients.get(i).setTransfer_narration(encryptedNarration);
                adapter.recipients.get(i).setTransfer_amount(encryptedAmount);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        // Reset so that the new callback can fire once for this resume.
        timedOut = false;
        // four minutes, in milliseconds
        long timeoutMillis = 4 * 60 * 1000L;
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean lastAttemptFailed) {
                if (!timedOut) {
                    AppUtils.restartToWelcomeBack(BulkTransferBankBeneficiaryActivity.this);
                }
                timedOut = true;
            }
        };
        // Timeout and callback are static on TimedDogXWorker, so whichever activity resumed last
        // replaces any earlier callback. A new one-shot work request is then enqueued on every
        // resume.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;
        activeTimeoutCallback = timeoutCallback;

//                 MAKE THE CALL
        WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build());
    }

    @Override
    public void onDestroy() {
        // Clearing the disposables disposes of the in-flight requests, so their callbacks do not
        // touch views after destruction.
        disposables.clear();
        TimedDogXWorker.release(activeTimeoutCallback);
        super.onDestroy();
    }
}
