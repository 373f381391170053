/*
 * Loads the beneficiaries of one saved group and walks the user through a bulk wallet transfer to
 * them. onCreate requests the group through the view model into the BulkBeneficiaryAdapter. The
 * proceed and back listeners share currentStep to move between the editable list (step 1), a
 * read-only summary (step 2) and the payment panel. submitTransfer totals the filled recipients
 * and starts the transfer. The reply then routes to OTP, PIN setup or PIN authentication depending
 * on the mode string. Each onResume arms a 4-minute session timer that sends the user back to the
 * welcome screen once.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.BeneficiaryDialogListener;
import app.ui.handlers.BeneficiaryErrorHandler;
import app.ui.handlers.BulkTransferBeneficiaryCallback;
import app.ui.handlers.BulkTransferDialogClickListener;
import app.ui.handlers.BulkTransferErrorCallback;
import app.ui.handlers.PaymentAuthCallback;
import app.transfer.adapters.BulkBeneficiaryAdapter;
import app.transfer.adapters.VuvaaBulkAdapter;
import app.dialog.FeedbackDialog;
import app.dialog.LoadingOverlay;
import app.dialog2.BulkBeneSheetFragment;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.response.BeginVuvaaBulkTransferResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BulkTransferVuvaaBeneficiaryActivity extends BaseActivity implements PairCallback {

    public ShimmerFrameLayout shimmerLayout;
    /**
     * Handed to the adapter at construction; the code afterwards reads recipients through the
     * adapter's own recipients list, not through this field.
     */
    public List<SavedVuvaaBeneficayResponse.DataBean.BeneficiariesBean> beneficiaries;
    public BulkBeneficiaryAdapter beneficiaryAdapter;
    public TextView titleView, setupPinView, errorLoadingView, leftTokenView, resendTokenView;
    public ConstraintLayout splitLayout, paymentLayout, errorEmptyLayout;
    public RecyclerView bulkBankRecycler, detailsRecycler;
    public Button backButton, proceedButton;
    public CheckBox selectAllCheckBox;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public LoadingOverlay loadingDialog;
    public CompositeDisposable disposables;
    /**
     * Both context fields point at this activity, which is why the FragmentActivity cast in the
     * split listener succeeds.
     */
    public Context appContext = this ;
    /**
     * Stays 0 until onCreate sets 1; 1 means the editable recipient list is shown and 2 means the
     * summary is shown.
     */
    public  int currentStep =0;
    public Context transferContext = this ;
    /**
     * Guards the timeout so the restart to the welcome screen happens at most once per resume.
     */
    public boolean sessionExpired =false ;
    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        // Cleared on every resume so the newly armed timer can fire its restart again.
        sessionExpired = false;
        // Session timeout of 4 minutes
        long timeoutMillis = 4 * 60 * 1000L;
        TimedDogXWorker.TimeoutCallback timeoutListener = new TimedDogXWorker.TimeoutCallback() {
                    @Override
                    public void onTimeout(boolean shouldCancelOnFinish) {
                        if (! sessionExpired){
                            AppUtils.restartToWelcomeBack(  BulkTransferVuvaaBeneficiaryActivity.this);
                        }
                        sessionExpired =true ;

                    }
                };
        // These are static fields on the worker, so the activity resumed most recently owns the
        // timeout; every resume overwrites both and enqueues a fresh one-time request.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutListener;
        OneTimeWorkRequest timedDogRequest =
                new OneTimeWorkRequest.Builder(TimedDogXWorker.class).build();
        WorkManager.getInstance(this).enqueue(timedDogRequest);
    }    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_bank_beneficiary);
        AppUtils.applySplashStyle(this);
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(this);
        AppComponent appComponent = componentBuilder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl serviceFetcherComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        // The view model factory and the disposable container both come from the feature component
        // built with the API module above.
        repository = serviceFetcherComponent.bankingViewModelFactoryProvider.get();
        disposables = serviceFetcherComponent.compositeDisposableProvider.get();
        setTitle("Send to Beneficiary");
        // The factory supplies BankingViewModel's dependencies; the provider scopes the instance
        // to this activity.
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);

        paymentLayout = findViewById(R.id.payment_lyt);
        bulkBankRecycler = findViewById(R.id.bulk_bank_benefit);
        detailsRecycler = findViewById(R.id.bankBulkDetailsRec);
        titleView = findViewById(R.id.title);
        splitLayout = findViewById(R.id.select_splite);
        selectAllCheckBox = findViewById(R.id.select_all);
        loadingDialog = new LoadingOverlay(this);
        backButton = findViewById(R.id.back_vuvva_bulk);
        setupPinView = findViewById(R.id.setupPin);
        proceedButton = findViewById(R.id.btn_procced);
        errorEmptyLayout = findViewById(R.id.error_empty);
        ImageView reload = findViewById(R.id.e_load_reload);
        resendTokenView = findViewById(R.id.resendtoken);
        leftTokenView = findViewById(R.id.lefttoken);
        errorLoadingView = findViewById(R.id.error_loading);
        shimmerLayout = findViewById(R.id.service_shimmer);


        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        shimmerLayout.startShimmer();
        // The launching intent must carry a "group_name" extra. The title shows its decrypted
        // form, while the raw extra is what the load request at the end of onCreate receives.
        final String groupName = getIntent().getStringExtra("group_name").toString();
        titleView.setText(AppUtils.decrypt(groupName));

        currentStep=1;
        findViewById(R.id.splite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BulkBeneficiaryAdapter adapter = beneficiaryAdapter;
                new ArrayList<>();
                boolean haveAccounts = false;
                // Scans every recipient without breaking early; one non-empty decrypted username
                // is enough to allow the split sheet.
                for (BeginVuvaaBulkTransfer.BulkRecipientsBean recipient : adapter.recipients) {
                    if (!AppUtils.decrypt(recipient.getVuvaa_username()).isEmpty()) {
                        haveAccounts = true;
                    }
                }
                if (haveAccounts) {
                    // The sheet is shown through this activity's own fragment manager under the
                    // tag "groupBottomSheet".
                    new BulkBeneSheetFragment().show(((FragmentActivity) appContext).getSupportFragmentManager(), "groupBottomSheet");
                } else {
                    new FeedbackDialog(BulkTransferVuvaaBeneficiaryActivity.this).setFeedback("", "Kindly add an account", false, 2, "");

                }
            }
        });
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                beneficiaryAdapter.setSelectAll(isChecked);
            }
        });
        findViewById(R.id.trans_details_contiue_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A flag of "1" first asks the user to accept OTP charges before continuing; any
                // other value submits straight away in "pin" mode.
                String isPinSet = AppUtils.getIsPinSet(transferContext);
                if (isPinSet.equals("1")) {
                    new AlertDialog.Builder(BulkTransferVuvaaBeneficiaryActivity.this)
                            .setTitle("")
                            .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                            .setPositiveButton("Yes", new BulkTransferDialogClickListener(BulkTransferVuvaaBeneficiaryActivity.this))
                            .setNegativeButton("Cancel", new BeneficiaryDialogListener(BulkTransferVuvaaBeneficiaryActivity.this))
                            .show();
                } else {
                    submitTransfer( "pin");
                }
            }
        });
        setupPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "set" mode opens PinActivity after a successful start, so the user creates a PIN
                // for this transaction.
                submitTransfer( "set");
            }
        });
        findViewById(R.id.cancel_btn_sumary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {

                // Returning to step 1 hides the summary and shows the editable list again, so a
                // later proceed rebuilds the summary from the edited data.
                currentStep = 1;
                detailsRecycler.setVisibility(View.GONE);
                bulkBankRecycler.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                titleView.setText(AppUtils.decrypt(groupName));
                splitLayout.setVisibility(View.VISIBLE);

            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "onClick: " + beneficiaryAdapter.getFilledRecipients().size());
                // getFilledRecipients is called afresh here; an empty result blocks both steps and
                // shows the required-fields message.
                if (beneficiaryAdapter.getFilledRecipients().size() > 0) {

                    if (currentStep == 1) {


                        detailsRecycler.setVisibility(View.VISIBLE);
                        bulkBankRecycler.setVisibility(View.GONE);
                        detailsRecycler.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        splitLayout.setVisibility(View.GONE);
                        // The summary adapter is rebuilt on each pass from the current filled
                        // recipients, so amounts changed after going back appear in it.
                        final VuvaaBulkAdapter bulkAdapter = new VuvaaBulkAdapter(beneficiaryAdapter.getFilledRecipients(), appContext);
                        detailsRecycler.setLayoutManager(new LinearLayoutManager(appContext));
                        detailsRecycler.setAdapter(bulkAdapter);
                        titleView.setText("Summary");
                        currentStep = 2;

                    } else if (currentStep == 2) {
                        // Step 2 reveals the payment panel and hides both proceed and back, so no
                        // control on this path leads back to the list.
                        proceedButton.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        AppUtils.fadeIn(paymentLayout, BulkTransferVuvaaBeneficiaryActivity.this);
                        paymentLayout.setVisibility(View.VISIBLE);
                        String isPinSet = AppUtils.getIsPinSet(transferContext);
                        // The PIN-setup link shows only when the stored flag is "1", the same case
                        // that triggers the OTP dialog.
                        if (isPinSet.equals("1")) {
                            setupPinView.setVisibility(View.VISIBLE);
                        } else {
                            setupPinView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    new FeedbackDialog(BulkTransferVuvaaBeneficiaryActivity.this).setFeedback("", "All  Fields are required", false, 2, "");
                }
            }
        });
        setupPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTransfer( "set");
            }
        });
        // The adapter starts with an empty list; the data for it comes from the load request
        // below.
        beneficiaryAdapter = new BulkBeneficiaryAdapter(beneficiaries = new ArrayList<>(), appContext);
        // The value 1 is LinearLayoutManager.VERTICAL, with no reversed layout.
        bulkBankRecycler.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
        bulkBankRecycler.setAdapter(beneficiaryAdapter);
        shimmerLayout.setVisibility(View.VISIBLE);
        errorEmptyLayout.setVisibility(View.GONE);
        shimmerLayout.startShimmer();
        // The request runs on the IO scheduler and its result is delivered on the main thread so
        // the callbacks can touch views; adding it to disposables lets onDestroy cancel it.
        disposables.add(viewModel.saveVuvaaBenefit(groupName).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BulkTransferBeneficiaryCallback(BulkTransferVuvaaBeneficiaryActivity.this), new BeneficiaryErrorHandler(BulkTransferVuvaaBeneficiaryActivity.this)));
    }

    @Override
    public void onDestroy() {
        // Cancels any pending load, transfer or OTP request so its callback cannot reach views of
        // a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void accept(String amount, String narration) {
        Log.i("TAG", "item: " + amount);
        BulkBeneficiaryAdapter adapter = beneficiaryAdapter;
        // Encrypted once, so each qualifying recipient receives the same encrypted strings.
        String encryptedAmount = AppUtils.encrypt(amount);
        String encryptedNarration = AppUtils.encrypt(narration);
        Log.i("TAG", "size: " + adapter.recipients.size());
        // Apply the amount and narration to every recipient that has a username
        for (int i = 0; i < adapter.recipients.size(); i++) {
            if (!adapter.recipients.get(i).getVuvaa_username().isEmpty()) {
                adapter.recipients.get(i).setTransfer_narration(encryptedNarration);
                adapter.recipients.get(i).setTransfer_amount(encryptedAmount);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * mode is "pin", "set" or "otp" and only decides which screen follows a successful start; any
     * other value just dismisses the overlay.
     */
    public void submitTransfer( String mode) {
        // The overlay is dismissed in the success path and in the error consumer.
        loadingDialog.showWithMessage("");
        // Sum of the decrypted transfer amounts
        String totalAmount = "";
        // Amounts are decrypted and added as doubles, e.g. "1500" + "250.5" = 1750.5 → "1750.5".
        // BigDecimal.valueOf(1.0E7).toPlainString() gives "10000000", avoiding exponent notation.
        // With no filled recipients totalAmount stays "".
        double total = 0.0;
        for (BeginVuvaaBulkTransfer.BulkRecipientsBean recipient : beneficiaryAdapter.getFilledRecipients()) {
            total += Double.parseDouble(AppUtils.decrypt(recipient.getTransfer_amount()));
            totalAmount = BigDecimal.valueOf(total).toPlainString();
            Log.i("TAG", "getTotalAmount: " + AppUtils.decrypt(recipient.getTransfer_amount()));
        }
        // Sends the total alongside the same filled recipients whose amounts were summed.
        disposables.add(viewModel.beginVuvaaBulkTransfer(totalAmount, beneficiaryAdapter.getFilledRecipients()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The raw Consumer receives Object, so the result is cast back to the
                        // transfer response.
                        BeginVuvaaBulkTransferResponse beginVuvaaBulkTransferResponse = (BeginVuvaaBulkTransferResponse) o;
                        // The reply is handled only under this package name; the response code
                        // is compared in its encrypted form.
                        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                            loadingDialog.dismiss();
                            // Only this code goes on to authentication. Any other code just
                            // shows the response message.
                            if (beginVuvaaBulkTransferResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                switch (mode) {
                                    case "otp":
                                        // The transaction id from the response is what the OTP
                                        // request is sent for.
                                        sendOtp(beginVuvaaBulkTransferResponse.getData().getTransaction_id());
                                        break;
                                    case "set": {
                                        // PinActivity receives set=true, the transaction id and
                                        // the "transfer" service tag.
                                        Intent intent=new Intent(transferContext, PinActivity.class);
                                        intent.putExtra("set",true);
                                        intent.putExtra("id",beginVuvaaBulkTransferResponse.getData().getTransaction_id());
                                        intent.putExtra("services","transfer");
                                        startActivity(intent);
                                        AnimationUtils.animateActivityTransition(transferContext);
                                        break;
                                    }
                                    case "pin": {
                                        // Passes the transaction id, the "transfer" service tag
                                        // and auth_type "pin" for authentication.
                                        Intent intent=new Intent(transferContext, PaymentAuthenticationActivity.class);
                                        intent.putExtra("id",beginVuvaaBulkTransferResponse.getData().getTransaction_id());
                                        intent.putExtra("services","transfer");
                                        intent.putExtra("auth_type","pin");
                                        startActivity(intent);
                                        AnimationUtils.animateActivityTransition(transferContext);
                                        break;
                                    }
                                    default:
                                        break;
                                }                            } else {
                                loadingDialog.dismiss();
                                // Any other response code ends here, showing the server's message.
                                AppUtils.showSuccessMessage(BulkTransferVuvaaBeneficiaryActivity.this,beginVuvaaBulkTransferResponse.getResponse_message());

                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        loadingDialog.dismiss();
                        // A failed request shows a generic error and leaves the user on the
                        // payment panel.
                        AppUtils.showGenericError(BulkTransferVuvaaBeneficiaryActivity.this);

                    }
                }));
    }
    /**
     * Sends an authentication token for txn_id; success goes to PaymentAuthCallback with the same
     * id, and failure goes to BulkTransferErrorCallback.
     */
    public void sendOtp(String txn_id) {
        loadingDialog.showWithMessage("Sending OTP");
        disposables.add(viewModel.sendTransactionAuthToken(txn_id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new PaymentAuthCallback(BulkTransferVuvaaBeneficiaryActivity.this, txn_id),
                        new BulkTransferErrorCallback(BulkTransferVuvaaBeneficiaryActivity.this)));

    }
}
