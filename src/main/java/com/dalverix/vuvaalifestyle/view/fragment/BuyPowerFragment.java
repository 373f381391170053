/*
 * Drives an electricity purchase screen. It loads power merchants into a horizontal list and lets
 * the user pick a meter type, meter number and amount. It then verifies the meter or starts a
 * payment through the view model's repository API. onViewCreated binds views, wires listeners and
 * starts the first merchant load. Forwarded purchase data and token pairs arrive through two
 * static hooks on DashboardDefaultActivity that onResume installs. Calls run on the io scheduler,
 * results are handled on the main thread, and each subscription joins disposables so onStop
 * cancels it; onStart restarts a merchant load that onStop cut short.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.model.api.request.IntialElectricityRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyMeterNumberRequest;
import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyMeterNumberResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.transfer.adapters.MerchantProductAdapter;
import app.dialog.LoadingOverlay;
import app.dialog2.AuthTokenConsumer;
import app.dialog2.BuyPowerBackListener;
import app.dialog2.BuyPowerErrorConsumer;
import app.dialog2.BuyPowerErrorHandler;
import app.dialog2.BuyPowerOtpListener;
import app.dialog2.DismissClickListener;
import app.dialog2.ElectricityPaymentRunnable;
import app.dialog2.HideLoaderRunnable;
import app.dialog2.MeterVerifyConsumer;
import app.dialog2.PaymentSheetFragment;
import app.util.AppUtils;
import app.util.DataCallback;
import app.util.EventCallback;
import app.util.PairConsumer;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.animation.AnimationUtils;
import app.util2.AppHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are public, so the helper objects that receive this fragment, such as
 * BuyPowerBackListener, MeterVerifyConsumer and BuyPowerErrorConsumer, can see them.
 */
public class BuyPowerFragment extends Fragment {
    public EventCallback navigator;
    public EditText amountEdit;
    public RecyclerView providerRecycler;
    public Button paymentButton;
    public ScrollView powerScrollView;
    public TextView setupPinText;
    public static final int DEFAULT_ID = 0;
    public BankingViewModelFactory viewModelFactory;
    public CompositeDisposable disposables;
    public LoadingOverlay loadingDialog;
    public BankingViewModel viewModel;
    /**
     * Records the last keyboard state seen by the layout listener, so the tab bar's visibility
     * changes only when that state flips and not on every layout pass.
     */
    public boolean keyboardShown = false;
    public EditText meterNumberEdit;
    public View prepaidOverlay, postpaidOverlay;
    /**
     * Holds an encoded merchant value. It is set from forwarded data in onResume and read, after
     * decryption, by the payment and verification checks.
     */
    public String provider;
    public RecyclerView meterDetailsRecycler;
    public ShimmerFrameLayout serviceShimmer;
    public TextView airtimeText;
    public ImageView airtimeReload;
    /**
     * Encoded meter type set by the prepaid and postpaid buttons or by forwarded data. It is null
     * until one of them runs, which the checks report as no meter type chosen.
     */
    public String meterType;
    public String customerId;
    public ConstraintLayout meterDetailsLayout,buyPowerLayout;
    public View backIcon;
    public TextView headerTitle;
    public List<MerchantsWithProductsResponse.DataBean.ProductsBean> products;
    /**
     * Both lists are filled by loadProducts. merchants is the same list object the adapter was
     * built with, so items appended to it are what the provider row shows once the adapter is
     * attached.
     */
    public List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants;
    public MerchantProductAdapter paymentAdapter;
    public Button cancelButton, continueButton;
    public View prepaidButtonView, postpaidButtonView;
    /**
     * token starts empty and is replaced by the main text of a matching pair in sessionStore.
     * phone, token and email are the strings the setup-PIN and continue handlers pass to
     * initElectricity.
     */
    public String phone,token, email;
    public List<VerifyMeterNumberResponse.DataBean.PaymentOptionsBean> paymentOptions;
    /**
     * Created empty in onViewCreated and passed unchanged into the request built by
     * initElectricity.
     */
    public List<VerifyMeterNumberResponse.DataBean.FieldsBean> meterFields;
    /**
     * Remembers the listener this fragment put on DashboardDefaultActivity, so onDestroy can tell
     * whether the static still points at it.
     */
    private DataCallback dataCallback;
    /**
     * productsLoading is true from the start of loadProducts until either of its callbacks runs.
     * Example: a stop during a load copies true into productsInterrupted and clears the
     * subscription, so neither callback resets the flag; the next onStart sees true, resets it and
     * calls loadProducts again.
     */
    private boolean productsLoading = false;
    private boolean productsInterrupted = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.power_fragment, container, false);
        InputMethodManager keyboard = (InputMethodManager)getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        // The tab bar's starting visibility follows whether the input method is accepting text
        // right now; after that, the global layout listener in onViewCreated keeps it in step with
        // the keyboard.
        if (keyboard.isAcceptingText()){
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
        }else {
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the object returned by getActivity() does not implement EventCallback. Every
        // navigator call below depends on it.
        navigator = (EventCallback) getActivity();
    }

    @Override
    public void onViewCreated(final View root , Bundle b){
        // Builds the dependency graph by hand. The app component gets a context module for the
        // host activity, then a feature component made with an ApiModule supplies the view model
        // factory and the CompositeDisposable that every subscription below joins.
        DaggerAppComponent.Builder componentBuilder = DaggerAppComponent.builder();
        componentBuilder.contextModule = new ContextModule(getActivity());
        AppComponent appComponent = componentBuilder.build();

        ApiModule apiModule = new ApiModule("https://api.service.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl)
                ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);

        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();


        // getting the view model

        viewModel = ViewModelProviders.of(this,viewModelFactory)
                .get(BankingViewModel.class);
        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.bg_spash_second));
        serviceShimmer = root.findViewById(com.dalverix.vuvaalifestyle.R.id.service_shimmer);
        // Only the matching-code branch and the error branch of loadProducts stop this shimmer.
        serviceShimmer.startShimmer();
        airtimeText = root.findViewById(com.dalverix.vuvaalifestyle.R.id.airtime_txt);
        airtimeReload = root.findViewById(com.dalverix.vuvaalifestyle.R.id.airtime_reload);
        headerTitle = root.findViewById(com.dalverix.vuvaalifestyle.R.id.header_title);


        // Shown by the verify and initiate calls while they run; their callbacks and onStop
        // dismiss it.
        loadingDialog = new LoadingOverlay(getActivity());

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener () {
            @Override
            public void onGlobalLayout(){
                final Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                final int screenHeight = root.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                final double keypadHeight = screenHeight - r.bottom;

                // The keyboard counts as open when it covers more than 15% of the root view's
                // height. Example: root height 2000 and visible bottom 1200 give 800, which is
                // more than 300, so the tab bar is hidden; a bottom of 1950 gives 50, which shows
                // the bar again if it was hidden.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    if (!keyboardShown) {
                        keyboardShown = true;
                        DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE); }
                }else {
                    // keyboard is closed
                    if (keyboardShown) { keyboardShown = false;
                        DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE); }
                }

            }
        });

        paymentButton = root.findViewById(com.dalverix.vuvaalifestyle.R.id.payment);
        powerScrollView = root.findViewById(com.dalverix.vuvaalifestyle.R.id.power_lyt);
        prepaidButtonView = root.findViewById(com.dalverix.vuvaalifestyle.R.id.pb_preppaid);
        cancelButton = root.findViewById(com.dalverix.vuvaalifestyle.R.id.cancel_btn_sumary);
        prepaidOverlay = root.findViewById(com.dalverix.vuvaalifestyle.R.id.overlay_type);
        postpaidOverlay = root.findViewById(com.dalverix.vuvaalifestyle.R.id.overlay_type_pb_postpaid);
        postpaidButtonView = root.findViewById(com.dalverix.vuvaalifestyle.R.id.pb_postpaid);
        backIcon = root.findViewById(com.dalverix.vuvaalifestyle.R.id.back_ic);

        postpaidButtonView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // Shows the postpaid overlay with a 700 ms animation, hides the prepaid one and
                // records the postpaid meter type; the prepaid handler below is its mirror image.
                postpaidOverlay.setVisibility(View.VISIBLE);
                prepaidOverlay.setVisibility(View.GONE);

                getActivity();

                AnimatorSet animatorSet = AnimationUtils.showAnimator(postpaidOverlay);
                animatorSet.setDuration(700);
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.start();

                // The encoded value is stored and sent as is. The payment checks only ask that one
                // was chosen.
                meterType = "iog02Tg9SnhRYhpZpfJiPQaUlCFRw1xZ";
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen through the host's onClose with the key "home".
                navigator.onClose("home");
            }
        });

        prepaidButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postpaidOverlay.setVisibility(View.GONE);
                prepaidOverlay.setVisibility(View.VISIBLE);
                getActivity();

                AnimatorSet anim = AnimationUtils.revealAnimator(prepaidOverlay);
                anim.setDuration(700);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.start();
                meterType = "iog02Tg9SnhRYhpZpfJiPSnUT32E9Rz7";
            }
        });
        paymentOptions = new ArrayList<>();
        meterFields = new ArrayList<>();

        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.bg_spash_second));
        CheckBox vuvaaWallet = root.findViewById(com.dalverix.vuvaalifestyle.R.id.vuvaa_wallet);

        providerRecycler = root.findViewById(com.dalverix.vuvaalifestyle.R.id.provider_recyler);

        CheckBox visaCard = root.findViewById(com.dalverix.vuvaalifestyle.R.id.visa_card);
        CheckBox masterCard = root.findViewById(com.dalverix.vuvaalifestyle.R.id.master_card);
        CheckBox internetBank = root.findViewById(com.dalverix.vuvaalifestyle.R.id.internet_bank);

        products = new ArrayList<>();
        merchants = new ArrayList<>();
         // The adapter receives the merchants list itself, so appending to it in loadProducts is
         // enough to fill the row. The cast holds because merchants was just created as an
         // ArrayList.
         paymentAdapter = new MerchantProductAdapter(
                 (ArrayList<MerchantsWithProductsResponse.DataBean.MerchantsBean>) merchants, getContext(),
                 new MerchantSelectionHandler());
        // token stays empty until sessionStore receives a pair carrying the expected marker.
        token = "";

        meterNumberEdit = root.findViewById(com.dalverix.vuvaalifestyle.R.id.meter_number_edit);
        meterNumberEdit = root.findViewById(com.dalverix.vuvaalifestyle.R.id.meter_number_edit);
        meterDetailsRecycler = root.findViewById(com.dalverix.vuvaalifestyle.R.id.meter_details_rec);
        amountEdit = root.findViewById(com.dalverix.vuvaalifestyle.R.id.recharge_amount_edit);
        meterDetailsLayout = root.findViewById(com.dalverix.vuvaalifestyle.R.id.meter_details_lyt);
        buyPowerLayout = root.findViewById(com.dalverix.vuvaalifestyle.R.id.buypower_lyt);
        // Fades in the main form once its views are bound.
        AppUtils.fadeIn(buyPowerLayout, getContext());
        continueButton = root.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_details_contiue_btn);

        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isNetworkConnected(getActivity())) {
                    // provider holds an encoded value, so it is checked after decryption; meterType
                    // only has to be chosen. The first failing check is the only message shown.
                    if (AppUtils.decrypt(provider).isEmpty()){
                        navigator.onOpen("Kindly select Provider");
                    }
                    else if (meterType == null || meterType.isEmpty()){
                        navigator.onOpen("Kindly select Meter type");
                    }
                    else if (AppUtils.getText(meterNumberEdit).trim().length() <= 0){
                        navigator.onOpen("Kindly enter meter number");
                    }
                    else if(AppUtils.getText(amountEdit).trim().length() <= 0){
                        navigator.onOpen("Kindly enter amount");
                    }
                    else if (AppUtils.isShorterThan(meterNumberEdit,6)){
                        navigator.onOpen("Meter Number is not Valid");
                    } else if (AppUtils.isShorterThan(amountEdit,3)){
                        navigator.onOpen("Amount is not Valid");
                    }else {
                        // Once every check passes, the form scrolls to its bottom and the payment
                        // sheet opens under the tag "paymentSheet".
                        powerScrollView.scrollTo(0, powerScrollView.getBottom());
                        new PaymentSheetFragment ();
                        new PaymentSheetFragment ().show(getActivity().getSupportFragmentManager(), "paymentSheet");
                    }
                } else {
                    // With no network, none of the form checks run and only the internet message
                    // is shown.
                    navigator.onOpen(getActivity().getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                }


            }
        });
        setupPinText = root.findViewById(com.dalverix.vuvaalifestyle.R.id.setupPin);

        setupPinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the initiate call in "set" mode. When the reply has no redirect URL, that
                // mode opens PinActivity to set a PIN.
                initElectricity("set",  provider, meterType, phone, token, email, meterFields);
            }
        });

        // The back icon's behaviour lives in BuyPowerBackListener, which is given this fragment.
        backIcon.setOnClickListener (new BuyPowerBackListener(this));



        continueButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // When the stored PIN flag is "1", the user first confirms the OTP charge in a
                // dialog: Yes goes to BuyPowerOtpListener and Cancel to the shared dismiss
                // listener. Any other value starts the initiate call in "pin" mode at once.
                if (AppUtils.getIsPinSet(getActivity()).equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("");
                    builder.setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?");

                    builder.setPositiveButton("Yes", new BuyPowerOtpListener(BuyPowerFragment.this));
                    builder.setNegativeButton("Cancel", DismissClickListener.INSTANCE);

                    AlertDialog alert = builder.show();
                }
                else {
                    initElectricity("pin",  provider, meterType, phone, token, email, meterFields);

                }
            }
        });


        List<String> paymentOptionsTxt =  new ArrayList<String>();
        List<String> paymentOptionsUrl =  new ArrayList<String>();
        airtimeReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reload icon is hidden when a load starts and shown again by the error path.
                // A tap puts the shimmer back over the hidden list and retries; without a network
                // it only shows the internet message and leaves the views unchanged.
                if (AppUtils.isNetworkConnected(getContext())) {
                    serviceShimmer.startShimmer();
                    serviceShimmer.setVisibility(View.VISIBLE);
                    providerRecycler.setVisibility(View.INVISIBLE);
                    airtimeText.setVisibility(View.GONE);
                    loadProducts ();
                }
                else {
                    navigator.onOpen(getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                }
            }
        });




        // Reset before the first load so that a value left over from an earlier onStop cannot make
        // onStart start a second, parallel load.
        productsInterrupted = false;
        loadProducts ();

    }

    @Override
    public void onResume() {
        super.onResume();
        // These listeners are static on DashboardDefaultActivity. Each call to onResume replaces the
        // previous ones, so only the latest fragment gets the data, and the statics keep a
        // reference to this fragment.
        DashboardDefaultActivity.dataListener = dataCallback = new DataCallback() {
            @Override
            public void forwardData(String tran_type, String beneficiary_num, String beneficiary_id, String bene_name, String session_id, String mobile, String channel_code,
                           String amount, String narration, String beneficiary_phone, String batchId) {

                // A null tran_type is ignored entirely. Otherwise provider and meterType take the
                // forwarded encoded values, and the adapter is told to preselect that merchant.
                if (tran_type != null){
                    provider = tran_type;
                    meterType = beneficiary_num;
                    paymentAdapter.pendingSelection = true;
                    paymentAdapter.selectedMerchantId = provider;
                    // A decrypted meter type containing "001" shows the prepaid overlay; any other
                    // value shows the postpaid one, each with the same 700 ms animation.
                    if (AppUtils.decrypt(beneficiary_num).contains("001")){
                        postpaidOverlay.setVisibility(View.GONE);
                        prepaidOverlay.setVisibility(View.VISIBLE);
                        getActivity();

                        AnimatorSet anim =  AnimationUtils.showAnimator(prepaidOverlay);
                        anim.setDuration(700);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.start();
                    }else {
                        postpaidOverlay.setVisibility(View.VISIBLE);
                        prepaidOverlay.setVisibility(View.GONE);
                        getActivity();

                        AnimatorSet anim =  AnimationUtils.showAnimator(postpaidOverlay);
                        anim.setDuration(700);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.start();
                    }

                    // Meter number and amount are filled from the decrypted session_id and
                    // bene_name arguments.
                    meterNumberEdit.setText(AppUtils.decrypt(session_id));
                    amountEdit.setText(AppUtils.decrypt(bene_name));

                }



            }
        };

        DashboardDefaultActivity.sessionStore = new PairConsumer () {
            @Override
            public void onPair(String mainTexts, String subText) {
                // Only pairs whose subText contains the fixed marker are used. Their main text
                // becomes token, then the provider, meter type, amount and meter number checks
                // run. There are no emptiness checks here, and amount is checked before meter
                // number.
                if (subText.contains ("p_Vuvaa")) {
                    token = mainTexts;
                    if (AppUtils.isNetworkConnected(getActivity())) {
                        if (AppUtils.decrypt(provider).isEmpty()){
                            navigator.onOpen("Kindly select Provider");
                        }
                        else if (meterType == null || meterType.isEmpty()){
                            navigator.onOpen("Kindly select Meter type");
                        } else if (AppUtils.isShorterThan(amountEdit,3)){
                            navigator.onOpen("Amount is not Valid");
                        }
                        else if (AppUtils.isShorterThan(meterNumberEdit,6)){
                            navigator.onOpen("Mater Number is not Valid");
                        }
                        else {
                            powerScrollView.scrollTo(0, powerScrollView.getBottom());
                            String power_type = provider;
                            String amount = AppUtils.getText(amountEdit);
                            String reference_number = AppUtils.getText(meterNumberEdit);
                            String filed1 = meterType;
                            Log.i("TAG", "verifyMeterNumber: " + power_type + " " + filed1 + " " + reference_number + " " + amount);
                            loadingDialog.showWithMessage("");
                            ServiceContext repository = viewModel.repository;
                            // The amount and meter number are encrypted here, while provider and
                            // meter type go in as the encoded values already held. The plain
                            // amount and meter number are handed to MeterVerifyConsumer along with
                            // the fragment.
                            VerifyMeterNumberRequest request = new VerifyMeterNumberRequest(power_type, filed1,
                                    AppUtils.encrypt(amount), AppUtils.getUsername(repository.context),
                                    AppUtils.encrypt(reference_number));
                            Log.i("TAG", "getVerifyMeterNumberRequest: " + request.getUsername());
                            // Adding the subscription to disposables lets onStop dispose it, so no
                            // result is delivered after teardown.
                            disposables.add(repository.apiService.verifyElectricityMeterNo(request)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new MeterVerifyConsumer(BuyPowerFragment.this, amount, reference_number),
                                            new BuyPowerErrorConsumer(BuyPowerFragment.this)));


                        }
                    } else {
                        navigator.onOpen(getActivity().getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                    }
                }



            }
        };

    }

    /**
     * Sends the initiate-payment request and routes the reply by data; only "otp", "set" and "pin"
     * lead anywhere on the direct path. The three strings after filed1 are encrypted before going
     * into the request, while power_type and filed1 go in as given.
     */
    public void initElectricity(final String data, String power_type, String filed1, String receipient_number,
                                 String reference, String amount, List<VerifyMeterNumberResponse.DataBean.FieldsBean> meterFields) {

        loadingDialog.showWithMessage("");
        ServiceContext repository = viewModel.repository;
        IntialElectricityRequest request = new IntialElectricityRequest(power_type, filed1,
                AppUtils.encrypt(receipient_number), AppUtils.getUsername(repository.context),
                AppUtils.encrypt(reference), AppUtils.encrypt(amount), meterFields);
        Log.i("TAG", "getIntialElectricityResponse: " + AppUtils.decrypt(request.getPayment_method()));
        disposables.add(repository.apiService.initiateElectricityPayment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ElectricityResponseHandler() {
                    @Override
                    public void accept(IntialElectricityResponse value) {
                        IntialElectricityResponse intialElectricityResponse = (IntialElectricityResponse) value;
                        Log.i("TAG", "accept: init"+ AppUtils.decrypt(intialElectricityResponse.getResponse_message()));
                        loadingDialog.dismiss();
                        // Only a response code equal to this fixed encoded value takes this
                        // branch; any other code gets its decrypted response message shown through
                        // the navigator.
                        if(intialElectricityResponse.getResponse_code().equals("u5Czt7wY7Vw=")){
                            // A non-empty decrypted redirect URL hides the PIN setup link and
                            // shows a gateway dialog. After 4000 ms it hands this handler and the
                            // response to ElectricityPaymentRunnable.
                            if ((!AppUtils.decrypt(intialElectricityResponse.getData().getRedirect_url()).isEmpty())) {
                                setupPinText.setVisibility(View.GONE);
                                AppUtils.showLoadingDialogWithTitle(getContext() , 5,
                                        "You will be redirected to OnePay to complete your payment ", "Connecting to payment gateway...");
                                new Handler().postDelayed(new ElectricityPaymentRunnable(this, intialElectricityResponse), 4000);
                            } else {

                                // The direct path runs only when the app's package name equals
                                // this fixed name; otherwise the reply ends here, silently, after
                                // the loader has closed.
                                if (getContext().getPackageName().equals ("com.dalverix.vuvaalifestyle")) {
                                    if (data.equals("otp")) {
                                        String id = intialElectricityResponse.getData().getTransaction_id();
                                        loadingDialog.showWithMessage("Sending OTP");
                                        // Asks the view model to send a token for the returned
                                        // transaction id. The reply goes to AuthTokenConsumer
                                        // together with that id, and failures go to
                                        // BuyPowerErrorHandler.
                                        disposables.add(viewModel.sendTransactionAuthToken(id)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(new AuthTokenConsumer(BuyPowerFragment.this, id),
                                                        new BuyPowerErrorHandler(BuyPowerFragment.this)));



                                    } else if (data.equals("set")) {
                                        // Opens PinActivity in set mode for this transaction, with
                                        // the service key "power".
                                        Intent i = new Intent(getActivity(), PinActivity.class);
                                        i.putExtra("set", true);
                                        i.putExtra("id", intialElectricityResponse.getData().getTransaction_id());
                                        i.putExtra("services", "power");
                                        startActivity(i);
                                        AnimationUtils.animateActivityTransition(getActivity());
                                    } else if (data.equals("pin")) {
                                        // Opens PaymentAuthenticationActivity with the same id and
                                        // service key, plus auth_type "pin".
                                        Intent i = new Intent(getActivity(), PaymentAuthenticationActivity.class);
                                        i.putExtra("id", intialElectricityResponse.getData().getTransaction_id());
                                        i.putExtra("services", "power");
                                        i.putExtra("auth_type", "pin");
                                        startActivity(i);
                                        AnimationUtils.animateActivityTransition(getActivity());
                                    }

                                }
                            }

                        }else {
                            loadingDialog.dismiss();
                            navigator.onOpen(AppUtils.decrypt(intialElectricityResponse.getResponse_message()));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure of the request is logged, the loader closes and a generic
                        // message is shown.
                        AppHelper.logThrowable (throwable, new StringBuilder().append("accept: "), "TAG");
                        loadingDialog.dismiss();
                        navigator.onOpen("Something went Wrong");
                    }
                }));
    }

    /**
     * Requests merchants and products with a fixed encoded argument. A retry caller shows the
     * shimmer first; the reply is observed on the main thread because both consumers touch views.
     */
    public void loadProducts () {
        airtimeReload.setVisibility(View.GONE);
        productsLoading = true;
        disposables.add(viewModel.getMerchantsWithProducts ("VfcDUMmeYl0=")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Holder(this) {
                       // The success consumer is a Holder built with this fragment. Inside it,
                       // this refers to the Holder, which is what HideLoaderRunnable receives.
                       @Override
                       public void accept(MerchantsWithProductsResponse response) {
                           productsLoading = false;

                           if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                               serviceShimmer.stopShimmer();
                               serviceShimmer.setVisibility(View.GONE);
                               // On a matching code the shimmer gives way to the list, and the
                               // adapter is attached after its backing list has been filled.
                               providerRecycler.setVisibility(View.VISIBLE);

                               // addAll appends to the lists created in onViewCreated. A reload is reachable
                               // only through the error path, where nothing was added, so retries
                               // start from empty lists.
                               products.addAll(response.getData().getProducts());
                               merchants.addAll(response.getData().getMerchants());

                               LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                               // The provider row scrolls horizontally.
                               linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                               providerRecycler.setLayoutManager (linearLayoutManager);
                               providerRecycler.setAdapter (paymentAdapter);


                           } else {
                               // Any other response code leaves the shimmer running here and
                               // defers to HideLoaderRunnable after 200 ms. productsLoading is
                               // already false, so onStop will not restart this load.
                               new Handler().postDelayed(new HideLoaderRunnable(this), 200);

                           }
                       }
                   }, new Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable throwable) {
                           // Clearing the flag first means a later stop will not restart a failed
                           // load; the user retries through the reload icon made visible here.
                           productsLoading = false;
                           airtimeText.setVisibility(View.VISIBLE);
                           airtimeReload.setVisibility(View.VISIBLE);

                           navigator.onOpen(getString(com.dalverix.vuvaalifestyle.R.string.unable_error));
                           serviceShimmer.stopShimmer();
                           serviceShimmer.setVisibility(View.GONE);

                           AppHelper.logThrowable(throwable, new StringBuilder().append("Powwer Exception: "), "TAG");
                       }
                   }
                ));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes only a load that onStop cut short, restarting the shimmer that its callbacks
        // would otherwise have stopped.
        if (productsInterrupted) {
            productsInterrupted = false;
            serviceShimmer.startShimmer();
            loadProducts ();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static only while it still holds this fragment's callback, so a listener
        // installed by a newer fragment's onResume stays in place.
        if (DashboardDefaultActivity.dataListener == dataCallback) {
            DashboardDefaultActivity.dataListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Read before clear(): once the load is disposed its callbacks never run, so this copy is
        // the only record that a load was cut short.
        productsInterrupted = productsLoading;
        // disposables is assigned only in onViewCreated, hence the null check before disposing.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                // clear() disposes the held subscriptions but keeps the container usable, so
                // onStart can add a restarted load to it. dispose() would instead make every later
                // add be disposed at once.
                disposables.clear();
            }
        }
        super.onStop();
        // Closes any loader still showing so it does not outlive the stopped screen.
        loadingDialog.dismiss();
        loadingDialog.dismiss();
    }



    /**
     * Listener of the provider row: MerchantClickListener2 sets the tapped merchant as provider.
     */
    public class MerchantSelectionHandler implements MerchantProductAdapter.MerchantSelectionListener {
        /**
         * Gives anyone holding this listener a direct handle on the enclosing fragment; the class
         * declares nothing else.
         */
        public final BuyPowerFragment fragment = BuyPowerFragment.this;
    }

    /**
     * Handles the initiateElectricityPayment reply; ElectricityPaymentRunnable reads the fragment.
     */
    public abstract class ElectricityResponseHandler implements Consumer<IntialElectricityResponse> {
        /**
         * The class is abstract so that initElectricity supplies accept in an anonymous subclass.
         * Inside that subclass, this is the handler rather than the fragment, so the explicit
         * field is how holders of the handler reach the fragment.
         */
        public final BuyPowerFragment fragment = BuyPowerFragment.this;
    }
}
