/*
 * Runs an insurance purchase form: it fetches a product's field list, splits it into two groups
 * shown in two recyclers, sends the filled values for server validation, then starts the purchase
 * and hands off to a payment redirect, an OTP request, PIN setup or PIN entry. onCreate wires the
 * injected view model and disposables, reads the product code and id from the launching intent and
 * calls loadProductFields. The proceed button first switches to the second tab and, on its next
 * tap, sends both adapters' values for validation. Values reported through accept and onValue are
 * written into the adapters' value lists, and a payment-method choice reveals the payment panel
 * whose buttons call beginPurchase. Network calls run on the io scheduler, report on the main
 * thread and are kept in one CompositeDisposable that onDestroy disposes, while onResume arms a
 * WorkManager timeout.
 */
package com.dalverix.vuvaalifestyle.view.insure;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.insure.model.BeginPurchaseRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateFormRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateResponse;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.LoadingOverlay;
import app.dialog2.PaymentSheetFragment;
import app.insure.adapter.AuthErrorCallback;
import app.insure.adapter.AuthTokenCallback;
import app.insure.adapter.DismissClickListener;
import app.insure.adapter.FormErrorCallback;
import app.insure.adapter.FormFieldAdapter;
import app.insure.adapter.FormFieldAdapter2;
import app.insure.adapter.OtpConfirmListener;
import app.insure.adapter.TransactionRedirectTask;
import app.insure.adapter.ValidateResponseCallback;
import app.repository.ServiceContext;
import app.animation.AnimationUtils;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util.ValueCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as PairCallback and ValueCallback; accept and onValue below store the reported values in
 * the two form adapters.
 */
public class InsuranceFormActivity extends BaseActivity implements PairCallback, ValueCallback {
    public Button continueButton;
    public RecyclerView insuranceDetailsRecycler;
    public ConstraintLayout insuranceDetailsLayout;
    /**
     * Created only in a successful loadProductFields reply, so it is null before then; the proceed
     * button, accept and onValue all read the adapters and rely on the form having loaded.
     */
    public FormFieldAdapter2 personalAdapter;
    public FormFieldAdapter aboutAdapter;
    public ConstraintLayout personalLayout;
    public ConstraintLayout detailsLayout;
    public RecyclerView personalRecycler;
    public RecyclerView aboutRecycler;
    public BankingViewModel viewModel;
    public BankingViewModelFactory viewModelFactory;
    public String productCode;
    public String productId;
    public TextView titleView;
    public LoadingOverlay loadingHelper;
    public ConstraintLayout paymentLayout,errorLayout;
    /**
     * Filled by loadProductFields with the fields of the first group; the second group goes to
     * aboutFields.
     */
    public List<ProductFieldResponse.DataBean> personalFields;
    public List<ProductFieldResponse.DataBean> aboutFields;
    /**
     * Rebuilt on each validate tap as the personal values followed by the about values, in that
     * order.
     */
    public List<ValidateFormRequest.FormFieldsBean> validateFields;
    public Button proceedButton,paymentButton;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Tells which tab is on screen; each tab handler checks it so tapping the tab already shown
     * does nothing.
     */
    public boolean showingPersonal = true;
    /**
     * Set once a field list loads; until then both tab taps are ignored.
     */
    public boolean fieldsLoaded = false;
    public View personalTabLine, detailsTabLine;
    public TextView personalTabView,detailsTabView,setupPinView;
    /**
     * While false the proceed button only switches to the second tab; once true it sends the form
     * for validation. The code shown only ever sets it to true, so returning to the first tab
     * keeps the next proceed tap in validate mode.
     */
    public boolean validateMode = false;
    public List<ValidateResponse.DataBean.FormFieldsBean> formFields;
    /**
     * selectedMethod starts as an empty string in onCreate and is replaced by accept when a
     * payment method is reported.
     */
    public String selectedMethod ,extraDetails;
    public String formSource;
    /**
     * Reset on every onResume and set by the timeout callback, so one resume leads to at most one
     * restart.
     */
    public boolean timeoutHandled;
    /**
     * Holds every subscription made here so onDestroy can cancel replies that would otherwise
     * reach views of a destroyed screen.
     */
    public CompositeDisposable disposables;

    /**
     * Starts a purchase and routes the reply: a non-empty redirect URL wins over the action,
     * otherwise action picks "otp", "set" or "pin"; any other action just closes the overlay.
     * Non-success replies show the server's message, and failures show a generic error.
     */
    public void beginPurchase(final String action,String productCode, String productId, String selectedPaymentMethod, String extraDetails, final List<ValidateResponse.DataBean.FormFieldsBean> formFields) {
        loadingHelper.showWithMessage("");
        ServiceContext repository = viewModel.repository;
        // The username comes from the repository's context and only the payment method is
        // encrypted here; the other values go into the request as given.
        BeginPurchaseRequest request = new BeginPurchaseRequest(productCode, productId, AppUtils.getUsername(repository.context), AppUtils.encrypt(selectedPaymentMethod), extraDetails, formFields);
        // subscribeOn moves the call to the io scheduler while observeOn delivers the reply on the
        // main thread, where the callbacks change views.
        disposables.add(repository.apiService.initiateInsurancePurchase(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new InitPaymentCallback(this) {
                    @Override
                    public void accept(IntialElectricityResponse response) throws Exception {
                        Log.i("TAG", "accept: init" + AppUtils.decrypt(response.getResponse_message()));
                        loadingHelper.dismiss();
                        // Only this exact response code counts as success; any other code falls to
                        // the message branch below.
                        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                            // The redirect URL is decrypted before the empty check, so an
                            // encrypted empty value still leads to the OTP and PIN routes.
                            if (!AppUtils.decrypt(response.getData().getRedirect_url()).isEmpty()){
                                setupPinView.setVisibility(View.GONE);
                                String mess="You will be redirected to OnePay to complete your payment ";
                                String title="Connecting to payment gateway...";
                                AppUtils.showLoadingDialogWithTitle(InsuranceFormActivity.this, 5,mess,title);
                                // The redirect task runs 4000 ms later, leaving the gateway dialog
                                // on screen for that time before TransactionRedirectTask, given
                                // this callback and the reply, opens the payment page.
                                new Handler().postDelayed(
                                        new TransactionRedirectTask(this,response), 4000);
                            }
                            else {
                                // The OTP route sends an auth token for the new transaction id;
                                // AuthTokenCallback receives that id and AuthErrorCallback handles
                                // failures.
                                if (action.equals("otp")) {
                                    String transaction_id=response.getData().getTransaction_id();
                                    loadingHelper.showWithMessage("Sending OTP");
                                    disposables.add(viewModel.sendTransactionAuthToken(transaction_id)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new AuthTokenCallback(InsuranceFormActivity.this,transaction_id), new AuthErrorCallback(InsuranceFormActivity.this)));
                                } else {
                                    // Pin or  pin setup
                                    if (action.equals("set")) {
                                        // The PIN screens open only when the running package name
                                        // equals this value; otherwise nothing follows once the
                                        // overlay closes.
                                        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                                            Intent intent = new Intent(InsuranceFormActivity.this, PinActivity.class);
                                            // PinActivity gets set=true, the transaction id and
                                            // services="insure", so it knows to create a PIN for
                                            // an insurance transaction.
                                            intent.putExtra("set", true);
                                            intent.putExtra("id", response.getData().getTransaction_id());
                                            intent.putExtra("services", "insure");
                                            startActivity(intent);
                                            AnimationUtils.animateActivityTransition(InsuranceFormActivity.this);
                                        }
                                    } else if (action.equals("pin")) {
                                        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                                            // The authentication screen gets the same id and
                                            // services values plus auth_type="pin".
                                            Intent intent = new Intent(InsuranceFormActivity.this, PaymentAuthenticationActivity.class);
                                            intent.putExtra("id", response.getData().getTransaction_id());
                                            intent.putExtra("services", "insure");
                                            intent.putExtra("auth_type", "pin");
                                            startActivity(intent);
                                            AnimationUtils.animateActivityTransition(InsuranceFormActivity.this);
                                        }
                                    }
                                }
                            }
                        } else {
                            loadingHelper.dismiss();
                            AppUtils.showSuccessMessage(InsuranceFormActivity.this,response.getResponse_message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs the failure, closes the overlay and shows a generic error, leaving
                        // the form as it was so the user can retry.
                        AppHelper.logThrowable(throwable, new StringBuilder("accept: "), "TAG");
                        loadingHelper.dismiss();
                        AppUtils.showGenericError(InsuranceFormActivity.this);
                    }
                }));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.i_service_form);
        AppUtils.applySplashStyle(this);
        // The component graph is built by hand: the app component gets a ContextModule for this
        // activity, then a feature component is made with an ApiModule holding the API base URL.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent dagger_API_COMPONENT = builder.build();
        ApiModule responseModule=new ApiModule("https://api.service.example/API_PATH_TOKEN/v1/");
        // The cast to the generated implementation gives direct access to its providers below.
        DaggerAppComponent.FeatureComponentImpl dagger_service_component = (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) dagger_API_COMPONENT).createFeatureComponent(responseModule);

        viewModelFactory = dagger_service_component.bankingViewModelFactoryProvider.get();
        disposables = dagger_service_component.compositeDisposableProvider.get();

        // ViewModelProviders keeps the BankingViewModel across configuration changes and uses the
        // injected factory to create it.
        viewModel = ViewModelProviders.of( this, viewModelFactory).get(BankingViewModel.class);
        // The lists must exist before loadProductFields, because its reply appends to them.
        formFields = new ArrayList<>();
        personalFields = new ArrayList<>();
        aboutFields = new ArrayList<>();
        proceedButton = findViewById(R.id.btn_procced);
        paymentLayout = findViewById(R.id.payment_lyt);
        errorLayout = findViewById(R.id.error_empty);
        shimmerLayout = findViewById(R.id.service_shimmer);
        titleView = findViewById(R.id.title);
        AppUtils.bindCloseButton(findViewById(R.id.back_btn), InsuranceFormActivity.this);
        personalTabView = findViewById(R.id.p_details);
        personalTabLine = findViewById(R.id.p_details_line);
        detailsTabLine = findViewById(R.id.v_details_line);
        detailsTabView = findViewById(R.id.v_details);
        loadingHelper = new LoadingOverlay(InsuranceFormActivity.this);

        continueButton = findViewById(R.id.trans_details_contiue_btn);
        Button cancelButton = findViewById(R.id.cancel_btn_sumary);
        setupPinView = findViewById(R.id.setupPin);
        // When getIsPinSet returns "1" the user first confirms OTP use and its extra charge, and
        // OtpConfirmListener handles Yes; any other value goes straight to the "pin" route.
        continueButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View obj) {
                if (AppUtils.getIsPinSet(InsuranceFormActivity.this).equals("1")) {
                    new AlertDialog.Builder(InsuranceFormActivity.this).setTitle("")
                            .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                            .setPositiveButton("Yes", new OtpConfirmListener(InsuranceFormActivity.this))
                            .setNegativeButton("Cancel", new DismissClickListener(InsuranceFormActivity.this)).show();
                } else {
                    beginPurchase("pin", productCode, productId, selectedMethod, extraDetails, formFields);
                }

            }
        });
        // The "Setup PIN" link starts the purchase with "set", which opens PinActivity in set mode
        // after a success reply.
        setupPinView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View obj) {
                beginPurchase("set", productCode, productId, selectedMethod, extraDetails, formFields);

            }
        });
        findViewById(R.id.cancel_btn_sumary).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View obj) {
                finish();

            }
        });
        aboutRecycler = findViewById(R.id.form_rec_p);
        aboutRecycler = findViewById(R.id.form_rec_p);
        personalLayout = findViewById(R.id.form_lyt_p);
        detailsLayout = findViewById(R.id.form_lyt_v_d);

        personalRecycler = findViewById(R.id.form_rec_v_d);
        insuranceDetailsLayout = findViewById(R.id.i_details_lyt);
        insuranceDetailsRecycler = findViewById(R.id.i_details_rec);
        // Stays empty until accept records a payment method; beginPurchase encrypts whatever value
        // it holds.
        selectedMethod="";
        paymentButton = findViewById(R.id.payment);
        // Returns to the first tab only from the second one and only after fields have loaded.
        personalTabView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View obj) {
                if (!showingPersonal&&fieldsLoaded){
                    detailsTabLine.setVisibility(View.INVISIBLE);
                    personalTabLine.setVisibility(View.VISIBLE);
                    showingPersonal = true;
                    personalLayout.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.GONE);
                }

            }
        });
        // Entering the second tab also turns on validateMode, so the proceed button then validates
        // instead of switching tabs.
        detailsTabView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View obj) {
                if (showingPersonal&&fieldsLoaded){
                    personalTabLine.setVisibility(View.INVISIBLE);
                    detailsTabLine.setVisibility(View.VISIBLE);
                    showingPersonal = false;
                    detailsLayout.setVisibility(View.VISIBLE);
                    personalLayout.setVisibility(View.GONE);
                    validateMode = true;
                    proceedButton.setText("Validate");
                }

            }
        });
        // The product code and id come from the intent extras "code" and "id"; a missing extra
        // gives null, which is passed on to every request.
        productCode= getIntent().getStringExtra("code");
        productId= getIntent().getStringExtra("id");
        loadProductFields(productCode,productId);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View obj) {
                // The first tap mirrors a tap on the second tab.
                if (!validateMode){
                    personalTabLine.setVisibility(View.INVISIBLE);
                    detailsTabLine.setVisibility(View.VISIBLE);
                    showingPersonal = false;
                    detailsLayout.setVisibility(View.VISIBLE);
                    personalLayout.setVisibility(View.GONE);
                    validateMode = true;
                    proceedButton.setText("Validate");
                }
                else {
                    if (validateFields != null) {
                        if (validateFields.size()>0){
                            validateFields.clear();
                        }
                    }
                    // Proceed is only visible after a successful load, so both adapters exist
                    // here; the personal values come first, then the about values.
                    validateFields = new ArrayList<>(personalAdapter.formFields);
                    validateFields.addAll(aboutAdapter.formValues);
                    loadingHelper.showWithMessage("");
                    ServiceContext repository = viewModel.repository;
                    ValidateFormRequest request = new ValidateFormRequest(productCode, productId, AppUtils.getUsername(repository.context), validateFields);
                    disposables.add(repository.apiService.validateInsurancePurchaseFields(request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new ValidateResponseCallback(InsuranceFormActivity.this), new FormErrorCallback(InsuranceFormActivity.this)));
                }

            }
        });
        // Shows the payment choices as a bottom sheet tagged "paymentSheet".
        paymentButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View obj) {
                PaymentSheetFragment fragment = new PaymentSheetFragment();
                fragment = new PaymentSheetFragment();
                // Show the fragment as a bottom sheet
                fragment.show(getSupportFragmentManager(), "paymentSheet");
            }
        });
        // The retry button on the error view repeats the field request with the same code and id.
        findViewById(R.id.e_load_reload).setOnClickListener(new View.OnClickListener(){
            public final void onClick(View obj) {
                loadProductFields(productCode,productId);
            }
        }
        );
    }

    /**
     * Requests the field list and swaps shimmer, error view and form by outcome: shimmer while
     * waiting, the form and proceed button on a success code, the error view on any other code or
     * a failure.
     */
    public void loadProductFields(String productCode, String productId) {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        errorLayout.setVisibility(View.GONE);
        // Proceed stays hidden until a success reply, which keeps it from being tapped before the
        // adapters exist.
        proceedButton.setVisibility(View.GONE);
        ServiceContext repository = viewModel.repository;
        ProductFieldRequest request = new ProductFieldRequest(productCode, productId, AppUtils.getUsername(repository.context));
        disposables.add(repository.apiService.getInsuranceProductFields(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                new Consumer<ProductFieldResponse>() {
                                    @Override
                                    public void accept(ProductFieldResponse productFieldResponse) {
                                        // Only this response code is success; anything else shows
                                        // the error view with its retry button.
                                        if (productFieldResponse.getResponse_code().equals("u5Czt7wY7Vw=")){
                                            fieldsLoaded = true;
                                            List<ProductFieldResponse.DataBean> data = productFieldResponse.getData();
                                            // Each field is filed by its encoded group value: one
                                            // value sends it to personalFields, another to
                                            // aboutFields, and any other group is skipped. Three
                                            // fields with those two groups and one other group
                                            // give one field in each list.
                                            for (ProductFieldResponse.DataBean field : data) {
                                                List<ProductFieldResponse.DataBean> groupFields;
                                                if (field.getField_group().equals("N8o1mJq9N7Q=")) {
                                                    groupFields = personalFields;
                                                } else if (field.getField_group().equals("GYn9bvd3YMdfOHECoGyUFA==")) {
                                                    groupFields = aboutFields;
                                                } else {
                                                    continue;
                                                }
                                                groupFields.add(field);
                                            }
                                            shimmerLayout.setVisibility(View.GONE);
                                            shimmerLayout.stopShimmer();
                                            personalLayout.setVisibility(View.VISIBLE);
                                            errorLayout.setVisibility(View.GONE);
                                            proceedButton.setVisibility(View.VISIBLE);
                                            // Both adapters are recreated on each success and get
                                            // this activity, which also receives their values
                                            // through accept and onValue.
                                            personalAdapter = new FormFieldAdapter2(InsuranceFormActivity.this, personalFields);
                                            aboutAdapter = new FormFieldAdapter(InsuranceFormActivity.this,aboutFields);

                                            aboutRecycler.setLayoutManager(new LinearLayoutManager(InsuranceFormActivity.this));
                                            aboutRecycler.setAdapter(aboutAdapter);

                                            personalRecycler.setLayoutManager(new LinearLayoutManager(InsuranceFormActivity.this));
                                            personalRecycler.setAdapter(personalAdapter);

                                        } else {
                                            // A reply with any other code hides the shimmer, form
                                            // and proceed button and shows the error view, the
                                            // same as the failure handler below.
                                            errorLayout.setVisibility(View.VISIBLE);
                                            shimmerLayout.setVisibility(View.GONE);
                                            shimmerLayout.stopShimmer();
                                            personalLayout.setVisibility(View.GONE);
                                            proceedButton.setVisibility(View.GONE);
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        errorLayout.setVisibility(View.VISIBLE);
                                        shimmerLayout.setVisibility(View.GONE);
                                        shimmerLayout.stopShimmer();
                                        personalLayout.setVisibility(View.GONE);
                                        proceedButton.setVisibility(View.GONE);
                                        AppHelper.logThrowable(throwable, new StringBuilder().append("accept: "), "TAG");
                                    }
                                }));
    }

    @Override
    public void accept(String message, String position) {
        Log.i("TAG", "item: "+ message);
        // A payment choice records the method and swaps the form buttons for the payment panel;
        // the "Setup PIN" link shows only when getIsPinSet returns "1".
        if(position.contains("p_")){
            AppHelper.logInfo("item: method",message,"TAG");
            selectedMethod = message;
            if (AppUtils.getIsPinSet(this).equals("1")){
                setupPinView.setVisibility(View.VISIBLE);
                setupPinView.setText("Setup PIN");
            } else {
                setupPinView.setVisibility(View.GONE);
            }
            proceedButton.setVisibility(View.GONE);
            paymentButton.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.VISIBLE);

        } else {
            // The text before the marker is the value and the text after it names the list. For
            // "abc--_personal" the marker sits at 3, so one is 6, two is "personal" and original
            // is "abc"; without the marker nothing is stored.
            if (message.contains("--_")) {
                String demo = "--_";
                int one = message.indexOf(demo) + 3;
                String two = message.substring(one, message.length());
                Log.i("TAG", "item: whereValue" + two);
                String original = message.substring(0, one - 3);
                if (two.contains("personal")) {
                    AppHelper.logInfo("original: ", original, "TAG");
                    // Here position must be a decimal row index, because Integer.parseInt throws
                    // on anything else.
                    int index = Integer.parseInt(position);
                    personalAdapter.formFields.get(index).setField_value(original);
                    // The field name is copied from productFields at the same index, so
                    // productFields and formFields must line up row for row.
                    personalAdapter.formFields.get(index).setField_name(personalAdapter.productFields.get(index).getField_name());
                    personalAdapter.notifyDataSetChanged();
                } else  if (two.contains("about")) {
                    AppHelper.logInfo("original_: ", original, "TAG");
                    int index = Integer.parseInt(position);
                    Log.i("TAG", "setDropDownDetails: " + original);
                    // Unlike onValue, the value is stored as received, without encrypting it.
                    aboutAdapter.formValues.get(index).setField_value(original);
                    aboutAdapter.formValues.get(index).setField_name(aboutAdapter.fields.get(index).getField_name());
                    aboutAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onValue(String s) {
        // Writes the encrypted value into the row at the adapter's selectedPosition and copies
        // that row's field name from the fields list, so both lists must share indices.
        aboutAdapter.formValues.get(aboutAdapter.selectedPosition).setField_value(AppUtils.encrypt(s));
        aboutAdapter.formValues.get(aboutAdapter.selectedPosition).setField_name(aboutAdapter.fields.get(aboutAdapter.selectedPosition).getField_name());
        aboutAdapter.notifyDataSetChanged();
        Log.i("TAG", "message: " + s);
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        // Clearing the flag lets the callback restart the app once for this resume; the callback
        // sets it so later timeouts do nothing.
        timeoutHandled = false;
        // ten minutes, in milliseconds
        long timeoutMillis = AppHelper.logPairsAndMultiply(10 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback timeoutCallback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean appActive) {
                if (!timeoutHandled) {
                    AppUtils.restartToWelcomeBack(InsuranceFormActivity.this);
                }
                timeoutHandled = true;
            }
        };
        // The timeout and callback go into static fields on TimedDogXWorker before the work is
        // queued, so the worker reads them when it runs, and the most recently resumed screen
        // replaces any earlier callback.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = timeoutCallback;
        // A new timeout job is queued on every resume.
        WorkRequest workRequest = (WorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onDestroy() {
        // Disposing first cancels any pending requests before the activity is torn down, so their
        // callbacks cannot touch destroyed views.
        disposables.dispose();
        super.onDestroy();
    }


    /**
     * Receives the purchase reply. It keeps the form screen, which TransactionRedirectTask opens
     * the payment page from.
     */
    public abstract static class InitPaymentCallback implements Consumer<IntialElectricityResponse> {
        /**
         * In the anonymous subclass inside beginPurchase, this is the callback itself, so
         * TransactionRedirectTask reaches the form screen through this field.
         */
        public final InsuranceFormActivity activity;

        public InitPaymentCallback(InsuranceFormActivity activity) {
            this.activity = activity;
        }
    }
}
