/*
 * Runs the airtime purchase screen. onViewCreated builds the view model through Dagger, fetches
 * the provider list, and attaches listeners for the amount chips, contact picking, provider
 * selection and the buy button. A purchase runs through buyAirtime, which is called from accept
 * and from the consumer that onResume installs in DashboardDefaultActivity.sessionStore. On a
 * success code it swaps the form for a summary panel and saves the transaction id and redirect URL
 * in static fields. The summary's continue button then reads those fields to open the redirect
 * activity, an OTP confirmation or PIN authentication.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import app.animation.AnimationUtils;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.ServiceContext;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.MerchantAdapter;
import app.dialog.LoadingOverlay;
import app.dialog2.AirtimeAmount100Listener;
import app.dialog2.AirtimeAmount1000ClickListener;
import app.dialog2.AirtimeAmount1500ClickListener;
import app.dialog2.AirtimeAmount200Listener;
import app.dialog2.AirtimeAmount500ClickListener;
import app.dialog2.AirtimeBackClickListener;
import app.dialog2.AirtimeDismissListener;
import app.dialog2.AirtimeErrorConsumer;
import app.dialog2.AirtimeOtpClickListener;
import app.dialog2.MerchantsResponseConsumer;
import app.dialog2.PaymentSheetFragment;
import app.util.AppUtils;
import app.util.DataCallback;
import app.util.EventCallback;
import app.util.PairCallback;
import app.util.PairConsumer;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BuyAirtimeRequest;
import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;
import com.meltator.autoformatedittext.AutoFormatEditText;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PairCallback so the payment choice can be passed back through accept. It also shares
 * state with DashboardDefaultActivity through that activity's static dataListener, sessionStore
 * and bubbleTabBar.
 */
public class AirtimeFragment extends Fragment implements PairCallback {

    public ImageView contactPickerIcon, reloadButton;
    public EditText phoneNumberEdit;
    public Button buyAirtimeButton, transDetailsContinueButton, cancelSummaryButton;
    public BankingViewModelFactory repository;
    public TextView
            amount100View,
            amount200View,
            amount300View,
            amount400View,
            amount500View;
    /**
     * Both ids are checked only after AppUtils.decrypt. They are sent to the server unchanged.
     */
    public String merchantId, productId;
    /**
     * Set to an empty string in onViewCreated and replaced by the chosen item in accept or the
     * sessionStore consumer. The continue button takes the redirect path only when this equals
     * "onepay".
     */
    public String paymentMethod;
    public TextView selectedTagView,
            airtimeTitleView,
            transIdValue,
            transactionAmountValue,
            statusValue,
            chargesValue,
            numberValue,
            summaryValue,
            phoneNumberView;
    /**
     * Starts empty. The adapter is built on this same list instance, so the list must stay the one
     * object the adapter holds.
     */
    public List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants;
    /**
     * Searched in the provider-selection callback to find the product id for the chosen merchant.
     */
    public List<MerchantsWithProductsResponse.DataBean.ProductsBean> products;
    public LoadingOverlay progressDialog;
    public ConstraintLayout summaryLayout, airtimeLayout;
    public View rootView;
    /**
     * Comes from the feature component. It is cleared in onDestroyView so pending network
     * callbacks stop before the views go away.
     */
    public CompositeDisposable disposables;
    /**
     * Assigned in onAttach from the host context. It shows user messages through onOpen and
     * onClose.
     */
    public EventCallback messenger;
    public MerchantAdapter merchantAdapter;
    public List<?> bundleItems;

    /**
     * Static, so both values outlive this instance and are shared by every AirtimeFragment.
     * buyAirtime writes them on success, and the continue button and the PIN setup link read them.
     */
    public static String redirectUrl;
    public static String transactionId;
    public ScrollView mainScrollView;
    public BankingViewModel viewModel;
    public RecyclerView providerRecycler;
    public ShimmerFrameLayout serviceShimmer;
    public AutoFormatEditText amountEdit;
    public TextView setupPinView;


    /**
     * Scrolls to the bottom first so the amount field stays in view. Selecting a chip animates it
     * for 1000 ms, restyles it and copies its amount into amountEdit. Deselecting only restores
     * the style and leaves amountEdit as it is, so a caller switching chips must select the new
     * one to replace the amount.
     */
    public void highlightAmount(TextView textView, boolean isSelected, String amount) {
        mainScrollView.scrollTo(0, mainScrollView.getBottom());

        if (isSelected) {
            // Apply an animation to the selected TextView
            AnimatorSet animatorSet = AnimationUtils.showAnimator(textView);
            animatorSet.setDuration(1000); // Set the duration of the animation
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator()); // Set the interpolator
            animatorSet.start(); // Start the animation

            // Apply other styles
            textView.setBackground(getResources().getDrawable(R.drawable.background_service_two));
            textView.setTextColor(getResources().getColor(R.color.white));

            // Store the selected amount
            this.amountEdit.setText(amount);
        } else {
            // Reset appearance when deselected
            textView.setBackground(getResources().getDrawable(R.drawable.little_amount));
            textView.setTextColor(getResources().getColor(R.color.black));
        }
    }


    public AirtimeFragment() {
        // Required empty public constructor


    }


    @Override
    public void onRequestPermissionsResult(int resno, String[] permission, int[] granted) {
        super.onRequestPermissionsResult(resno, permission, granted);
        if (resno == 7564) {
            //One permission can access multiple permission results array
            if (granted.length > 0 && granted[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intentContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intentContact.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intentContact, 489);//result
            } else {
                Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaced on every resume, so the most recently resumed fragment receives these
        // callbacks. It starts a purchase only when the second argument contains "p_Vuvaa"; any
        // other call is ignored.
        DashboardDefaultActivity.sessionStore = new PairConsumer() {
            @Override
            public void onPair(String item, String barCode) {
                if (barCode.contains("p_Vuvaa")) {

                    paymentMethod = item;
                    // Uses the same category string as the merchant fetch, and the merchant and
                    // product currently selected on the form.
                    buyAirtime(item, merchantId, "CGO9+vhvOP4=", productId);
                }
            }
        };

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_spash_second));

        // The context module is set as a field on the builder before build(). The component is
        // then cast to DaggerAppComponent to create the feature component for the API base URL.
        // disposables and viewModel must exist before the fetch and the listeners below use them.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(getActivity());
        AppComponent appComponent = builder.build();

        // create a feature component from the API module and take its dependencies
        ApiModule apiModule = new ApiModule("https://api.example/YOUR_API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl apiComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        this.disposables = apiComponent.compositeDisposableProvider.get();
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, so it is reused
        // across configuration changes as long as the fragment survives. The factory is also kept
        // in the repository field.
        this.viewModel = ViewModelProviders.of(this, repository = apiComponent.bankingViewModelFactoryProvider.get())
                .get(BankingViewModel.class);


        rootView = view;

        providerRecycler = rootView.findViewById(R.id.provider_recyler);
        RecyclerView bundleRecyler = rootView.findViewById(R.id.data_provider_recyler);

        airtimeLayout = rootView.findViewById(R.id.airtime_lyt);

        setupPinView = rootView.findViewById(R.id.setupPin);

        // Opens PIN setup with the static transactionId. That id is only set after a successful
        // buyAirtime, and this link is made visible only then.
        setupPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PinActivity.class);
                intent.putExtra("set", true);
                intent.putExtra("id", transactionId);
                intent.putExtra("services", "airtime");
                startActivity(intent);
                AnimationUtils.animateActivityTransition(getActivity());
            }
        });

        progressDialog = new LoadingOverlay(getActivity());


        mainScrollView = rootView.findViewById(R.id.airtime_main_lyt);

        // Reveals the form through AppUtils.showViewDelayed instead of showing it at once.
        AppUtils.showViewDelayed(getActivity(), airtimeLayout);

        amount100View = rootView.findViewById(R.id.little_100);
        airtimeTitleView = rootView.findViewById(R.id.airtime_txt);

        serviceShimmer = rootView.findViewById(R.id.service_shimmer);

        reloadButton = rootView.findViewById(R.id.airtime_reload);

        selectedTagView = rootView.findViewById(R.id.tag_selected);

        amountEdit = rootView.findViewById(R.id.airtime_recharge_amount_edit);
        amount200View = rootView.findViewById(R.id.little_200);

        amount300View = rootView.findViewById(R.id.little_300);
        phoneNumberView = rootView.findViewById(R.id.airtime_phone_number);

        amount400View = rootView.findViewById(R.id.little_400);
        amount500View = rootView.findViewById(R.id.little_500);

        // The shimmer runs until the merchant response consumers hand back a result. The reload
        // button also restarts it.
        serviceShimmer.startShimmer();

        transIdValue = rootView.findViewById(R.id.trans_id_details_val);

        transactionAmountValue = rootView.findViewById(R.id.transaction_amount_val);
        statusValue = rootView.findViewById(R.id.status_val);

        chargesValue = rootView.findViewById(R.id.charges_val);

        numberValue = rootView.findViewById(R.id.number_val);

        summaryValue = rootView.findViewById(R.id.summary_val);

        transDetailsContinueButton = rootView.findViewById(R.id.trans_details_contiue_btn);

        summaryLayout = rootView.findViewById(R.id.summary_lyt);
        airtimeLayout = rootView.findViewById(R.id.airtime_lyt);

        cancelSummaryButton = rootView.findViewById(R.id.cancel_btn_sumary);

        amount500View = rootView.findViewById(R.id.little_500);
        amount500View = rootView.findViewById(R.id.little_500);
        amount500View = rootView.findViewById(R.id.little_500);

        merchants = new ArrayList<>();

        bundleItems = new ArrayList<>();
        new ArrayList<>();


        cancelSummaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the summary simply acts as the system back action.
                getActivity().onBackPressed();
            }
        });


        // Detects the soft keyboard by comparing the visible window frame with the full root
        // height. For example, with a 2000 px screen and r.bottom at 1200, keypadHeight is 800.
        // That is above the 15% threshold of 300, so the keyboard counts as visible.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                Log.d("AirtimeFragment", "keypadHeight = " + keypadHeight);

                boolean isVisible = keypadHeight > screenHeight * 0.15;

                // Only an actual change of state reaches onKeyboardVisibilityChanged. The global
                // layout callback fires on every layout pass, and without this check the tab bar
                // would be set again and again.
                if (isVisible != keypadVisible) {
                    keypadVisible = isVisible;
                    onKeyboardVisibilityChanged(isVisible);
                }
            }
        });

        contactPickerIcon = rootView.findViewById(R.id.gotocontact);

        phoneNumberEdit = rootView.findViewById(R.id.airtime_phone_number_edit);


        transDetailsContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(getContext())) {
                    // The redirect path needs both a non-empty saved URL and "onepay" as the
                    // payment method. Any other combination falls through to the OTP or PIN flow.
                    if (redirectUrl != null && !redirectUrl.isEmpty() && paymentMethod != null && paymentMethod.equals("onepay")) {
                        AppUtils.showLoadingDialogWithTitle(getContext(), 5, "You will be redirected to OnePay to complete your payment ", "Connecting to payment gateway...");

                        // Waits 4000 ms so the loading dialog can be read before leaving the
                        // screen. The dialog is given 5 as its own argument.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                AppUtils.dismissLoadingDialog();
                                // The fragment can be detached during the delay. Without this
                                // check the Intent below would be built with a null context.
                                if (getContext() == null) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), OnePayPaymentActivity.class);
                                intent.putExtra("url", redirectUrl);
                                intent.putExtra("id", transactionId);
                                intent.putExtra("services", "airtime");
                                startActivity(intent);
                                AppUtils.dismissLoadingDialog();

                            }
                        }, 4000);

                    } else {


                        // When the stored flag equals "1", the user is asked to confirm OTP
                        // payment. AirtimeOtpClickListener receives the saved transactionId and
                        // AirtimeDismissListener handles Cancel. Otherwise PIN authentication
                        // opens directly with auth_type "pin".
                        if (AppUtils.getIsPinSet(getContext()).equals("1")) {
                            AlertDialog otpPaymentConfirmDialog = new AlertDialog.Builder(getActivity())
                                    .setTitle("")
                                    .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use " + " OTP?")
                                    // Specifying a listener allows you to take an action before dismissing the dialog.
                                    // The dialog is automatically dismissed when a dialog button is clicked.
                                    .setPositiveButton("Yes", new AirtimeOtpClickListener(AirtimeFragment.this, transactionId))
                                    .setNegativeButton("Cancel", new AirtimeDismissListener(AirtimeFragment.this)).show();

                        } else {

                            Intent transAuthintent = new Intent(getActivity(), PaymentAuthenticationActivity.class);
                            transAuthintent.putExtra("id", transactionId);
                            transAuthintent.putExtra("services", "airtime");
                            transAuthintent.putExtra("auth_type", "pin");
                            startActivity(transAuthintent);

                            AnimationUtils.animateActivityTransition(getActivity());
                        }


                    }
                } else {
                    // The offline message here goes through onClose, while the other offline
                    // checks in this file use onOpen.
                    messenger.onClose(getString(R.string.internet));
                }
            }
        });
        // Stored both in the activity's static slot and in ownDataListener, so onDestroyView can
        // tell whether the slot still holds this instance's listener.
        DashboardDefaultActivity.dataListener = ownDataListener = new DataCallback() {
            @Override
            public void forwardData(String merchantIdStr, String productIdStr, String phoneNumberStr, String amountStr,
                                    String imageStr, String amountDateStr, String planDuration, String planDataStr, String numberStr,
                                    String networkStr, String phoneDataStr) {

                // Pre-fills the form from forwarded data only when a merchant id is given. The
                // other arguments are ignored here apart from the product, phone and amount
                // values.
                if (merchantIdStr != null) {
                    merchantId = merchantIdStr;
                    productId = productIdStr;

                    selectedTagView.setVisibility(View.GONE);
                    // Tells the adapter which merchant to mark as selected, using the
                    // still-encrypted id.
                    merchantAdapter.pendingSelection = true;
                    merchantAdapter.selectedId = merchantIdStr;

                    // The decrypted merchant id picks the provider label, with one branch for each
                    // of four known ids. An unknown id leaves the previous label text unchanged.
                    if (AppUtils.decrypt(merchantId).equals("ACC-VMCHT0253")) {

                        selectedTagView.setText("GLO");

                    } else if (AppUtils.decrypt(merchantId).equals("ACC-VMCHT0255")) {

                        selectedTagView.setText("9MOBILE");

                    } else if (AppUtils.decrypt(merchantId).equals("ACC-VMCHT0261")) {

                        selectedTagView.setText("AIRTEL");

                    } else if (AppUtils.decrypt(merchantId).equals("ACC-VMCHT0263")) {

                        selectedTagView.setText("MTN");

                    }

                    // Phone and amount arrive encrypted and are decrypted before being shown.
                    phoneNumberEdit.setText(AppUtils.decrypt(phoneNumberStr));
                    amountEdit.setText(AppUtils.decrypt(amountStr));
                }

            }
        };
        // When online, this switches the views to their loading state and fetches the merchants
        // again; offline, it shows the connection message.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtils.isNetworkConnected(getContext())) {
                    airtimeTitleView.setVisibility(View.GONE);

                    serviceShimmer.startShimmer();
                    serviceShimmer.setVisibility(View.VISIBLE);
                    providerRecycler.setVisibility(View.INVISIBLE);
                    // observeOn moves results to the main thread so the consumers can touch views,
                    // and subscribeOn runs the request on the io scheduler. Adding the
                    // subscription to disposables lets onDestroyView cancel it.
                    disposables.add(
                            viewModel.getMerchantsWithProducts("CGO9+vhvOP4=")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new MerchantsResponseConsumer(AirtimeFragment.this), new AirtimeErrorConsumer(AirtimeFragment.this))
                    );
                } else {
                    messenger.onOpen(getString(R.string.internet));
                }

            }
        });


        products = new ArrayList<>();

        contactPickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the permission is already granted, the picker opens directly. Otherwise
                // permission is requested, and onRequestPermissionsResult continues the flow on a
                // grant.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    //Permission is already available
                    Intent intentContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intentContact.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intentContact, 489);//result
                } else {
                    //Ask for permission
                    String[] readContacts = {Manifest.permission.READ_CONTACTS};
                    requestPermissions(readContacts, 7564);
                }

            }
        });
        // Empties the products list and hides the reload button before the first fetch. The
        // consumers passed below handle the result and the error.
        products.clear();
        reloadButton.setVisibility(View.GONE);

        disposables.add(
                viewModel.getMerchantsWithProducts("CGO9+vhvOP4=")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new MerchantsResponseConsumer(this), new AirtimeErrorConsumer(this))

        );

        paymentMethod = "";
        buyAirtimeButton = rootView.findViewById(R.id.buy_airtime_btn);

        buyAirtimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and stop at the first failure: provider, product, a
                // phone number checked against 10, then an amount checked against 2. For example,
                // an amount of "5" triggers the amount prompt, while "50" passes on to the network
                // check.
                if (AppUtils.decrypt(merchantId).isEmpty()) {
                    messenger.onOpen("Kindly select Provider");
                    Log.d("AirtimeFragment", "onClick: Kindly select Provider");
                } else if (AppUtils.decrypt(productId).isEmpty()) {
                    messenger.onOpen("Kindly select Bundle");
                    Log.d("AirtimeFragment", "onClick: Kindly select Bundle");
                } else if (AppUtils.isShorterThan(phoneNumberEdit, 10)) {
                    messenger.onOpen("Kindly enter phone number");
                    Log.d("AirtimeFragment", "onClick: Phone number not Valid");
                } else if (AppUtils.isShorterThan(amountEdit, 2)) {
                    messenger.onOpen("Kindly select or enter amount");
                    Log.d("AirtimeFragment", "onClick: Amount is not Valid");
                } else {
                    if (AppUtils.isNetworkConnected(getActivity())) {

                        new PaymentSheetFragment();
                        // The payment sheet collects the payment choice. A purchase only starts
                        // later, through accept or the sessionStore consumer.
                        new PaymentSheetFragment().show(getActivity().getSupportFragmentManager(), "paymentSheet");
                    } else {
                        messenger.onOpen(getActivity().getResources().getString(R.string.internet));
                    }
                }
            }
        });


        // The adapter gets the same merchants list that the response consumers fill, so changes to
        // that list show up in this adapter.
        merchantAdapter =
                new MerchantAdapter(merchants, getContext(), new MerchantAdapter.MerchantSelectListener() {
                    @Override
                    public void onMerchantSelected(String networkStr, String networkLogo) {

                        // A null network id from the adapter leaves the current selection
                        // unchanged.
                        if (networkStr != null) {
                            merchantId = networkStr;

                            selectedTagView.setVisibility(View.GONE);

                            if (merchantId != null && !merchantId.isEmpty()) {
                                bundleItems.clear();

                                // The loop does not stop at the first match, so productId ends as
                                // the last product whose merchant_id equals the chosen merchant.
                                // For example, if products A and B both belong to the merchant, B
                                // is chosen. If none match, productId keeps its earlier value.
                                for (MerchantsWithProductsResponse.DataBean.ProductsBean productsBean : products) {

                                    if (productsBean.getMerchant_id().equals(merchantId)) {

                                        AppUtils.decrypt(productsBean.getProduct_id()).contains("001");

                                        productId = productsBean.getProduct_id();
                                    }
                                }
                            }
                        }

                    }
                });


        // Each amount chip gets its own listener object that holds a reference to this fragment.
        amount100View.setOnClickListener(new AirtimeAmount100Listener(this));

        amount200View.setOnClickListener(new AirtimeAmount200Listener(this));

        amount300View.setOnClickListener(new AirtimeAmount500ClickListener(this));

        amount400View.setOnClickListener(new AirtimeAmount1000ClickListener(this));

        amount500View.setOnClickListener(new AirtimeAmount1500ClickListener(this));

    }

    /**
     * The listener this instance installed, kept only for the identity check in onDestroyView.
     */
    private DataCallback ownDataListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() cancels pending requests but leaves the container usable. Without it, responses
        // arriving later would update views that no longer exist.
        disposables.clear();
        // Releases the static slot only if it still holds this instance's listener, so a listener
        // installed by a newer fragment is not wiped.
        if (DashboardDefaultActivity.dataListener == ownDataListener) {
            DashboardDefaultActivity.dataListener = null;
        }
    }

    /**
     * Hides the activity's bottom tab bar while the keyboard is up and shows it again when the
     * keyboard closes.
     */
    public void onKeyboardVisibilityChanged(boolean isVisible) {
        // Update UI based on keyboard visibility
        Log.d("AirtimeFragment", "onKeyboardVisibilityChanged: " + isVisible);

        DashboardDefaultActivity.bubbleTabBar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * The last keyboard state seen by the layout listener. It starts false, so the first layout
     * with the keyboard open triggers a change.
     */
    public boolean keypadVisible = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                Cursor c = null;
                try {
                    c = getActivity().getContentResolver().query(uri, new String[]{
                                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    ContactsContract.CommonDataKinds.Phone.TYPE},
                            null, null, null);

                    if (c != null && c.moveToFirst()) {
                        String number = c.getString(0);
                        if (number.contains("+234")) {
                            number = "0" + number.substring(4);
                            Log.i("TAG", "onActivityResult: " + number);
                        }

                        phoneNumberEdit.setText(number.replaceAll("\\s+", ""));
                    }
                } finally {
                    if (c != null)
                        c.close();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement EventCallback. If it does not, this cast throws
        // ClassCastException when the fragment attaches.
        messenger = (EventCallback) getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment


        View rootView = inflater.inflate(R.layout.fragment_airtime, container, false);


        // Sets the starting tab bar state from whether the input method is currently accepting
        // text. The layout listener in onViewCreated keeps it in sync after that.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Check if the software keyboard is visible
        if (imm.isAcceptingText()) {
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
        } else {
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE);
        }

        View backImageView = rootView.findViewById(R.id.back_ic);

        backImageView.setOnClickListener(new AirtimeBackClickListener(this));

        return rootView;
    }


    /**
     * Sends the purchase request with the passcode, amount and phone number encrypted through
     * AppUtils.encrypt, and the merchant, category and product ids passed unchanged. The username
     * comes from the repository's context. The overlay is shown before the call and dismissed in
     * both the success and the error consumer.
     */
    public final void buyAirtime(String passcode, String merchantId, String categoryId, String productId) {
        if (!AppUtils.isNetworkConnected(getContext())) {
            // Network is not available, show a message
            messenger.onClose(getResources().getString(R.string.internet));
        } else {
            progressDialog.showOverlay();

            Log.i("TAG", "buyAirtime: " + merchantId + " " + productId);


            // Removes the thousands separators added by the formatted field. For example, "1,500"
            // becomes "1500" before it is encrypted and shown on the summary.
            String amount = AppUtils.getText(amountEdit).replaceAll(",", "");
            String phoneNumber = AppUtils.getText(phoneNumberEdit);

            ServiceContext appRepository = viewModel.repository;
            BuyAirtimeRequest request = new BuyAirtimeRequest(AppUtils.encrypt(passcode), merchantId, categoryId,
                    AppUtils.getUsername(appRepository.context), AppUtils.encrypt(amount), AppUtils.encrypt(phoneNumber), productId);
            Log.i("TAG", "buyAirtime: " + request.getProduct_id());

            disposables.add(
                    appRepository.apiService.buyAirtime(request)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    new Consumer<IntialElectricityResponse>() {
                                        @Override
                                        public void accept(IntialElectricityResponse response) {

                                            progressDialog.dismiss();

                                            // The response code is compared in its encrypted form
                                            // against one fixed value. Any other code shows the
                                            // decrypted server message and keeps the form on
                                            // screen.
                                            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {

                                                AppUtils.hideKeyboard(getActivity());

                                                redirectUrl = AppUtils.decrypt(response.getData().getRedirect_url());


                                                // The PIN setup link appears only when there is no
                                                // redirect URL and the stored flag equals "1".
                                                // Otherwise it stays hidden.
                                                if (redirectUrl.isEmpty() && AppUtils.getIsPinSet(getActivity()).equals("1")) {

                                                    setupPinView.setVisibility(View.VISIBLE);
                                                    setupPinView.setText("Setup PIN");
                                                } else {
                                                    setupPinView.setVisibility(View.GONE);
                                                }
                                                // Swaps the form for the summary panel and hides the
                                                // tab bar so the summary has the whole screen.
                                                summaryLayout.setVisibility(View.VISIBLE);
                                                airtimeLayout.setVisibility(View.GONE);

                                                DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);

                                                AppUtils.animateSlide(getContext(), summaryLayout, false);


                                                // Saves the encrypted transaction id for the
                                                // continue button and the PIN setup link. It is
                                                // decrypted only for display.
                                                transactionId = response.getData().getTransaction_id();
                                                redirectUrl = AppUtils.decrypt(response.getData().getRedirect_url());


                                                AppUtils.setDecryptedText(transIdValue, transactionId);
                                                transactionAmountValue.setText(AppUtils.formatNaira(amount));
                                                numberValue.setText(phoneNumber);
                                                AppUtils.setDecryptedText(statusValue, response.getData().getTransaction_fee());

                                                AppUtils.setDecryptedText(summaryValue, response.getData().getTransaction_description());

                                                // Fills the charges view with AppUtils.setTextTotal,
                                                // using the comma-free amount and the encrypted fee.
                                                AppUtils.setTextTotal(chargesValue, amount, response.getData().getTransaction_fee());

                                            } else {
                                                progressDialog.dismiss();
                                                messenger.onOpen(AppUtils.decrypt(response.getResponse_message()));
                                            }

                                        }
                                    },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable error) {
                                            Throwable throwable = (Throwable) error;
                                            progressDialog.dismiss();

                                            // Network and parse failures are passed to
                                            // AppUtils.handleError. The overlay is dismissed first
                                            // so it does not stay on screen.
                                            AppUtils.handleError(throwable, getActivity());
                                            Log.i("TAG", "accept: error" + throwable.getMessage());
                                        }
                                    }
                            )
            );

        }
    }

    @Override
    public void accept(String item, String barCode) {

        paymentMethod = (item);
        Log.d("AirtimeFragment", "item: " + item);
        mainScrollView.scrollTo(0, mainScrollView.getBottom());
        buyAirtime(paymentMethod, merchantId, "CGO9+vhvOP4=", productId);

    }
}
