/*
 * Runs the mobile data bundle purchase screen. It loads providers into a horizontal list, then
 * fetches bundle categories and packages for the chosen provider, lets the user pick one of each
 * from a shared bottom sheet, and collects a phone number. Choices come back through the static
 * DashboardDefaultActivity.sessionStore consumer that onResume installs, which fills categoryId,
 * packageCode, providerId and bundleName and, once a payment method arrives, sends the purchase
 * request. The continue button then routes to a gateway page, an OTP prompt or PIN authentication.
 * Every network request is added to one CompositeDisposable that onDestroyView clears.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import app.animation.AnimationUtils;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.model.api.request.BeginDataPurchaseRequest;
import com.dalverix.vuvaalifestyle.model.api.request.DataServiceRequest;
import com.dalverix.vuvaalifestyle.model.api.response.DataServiceResponse;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.util.EventCallback;
import app.util.PairConsumer;
import app.util.AppUtils;
import app.transfer.adapters.MerchantAdapter;
import app.dialog2.DismissDialogListener;
import app.dialog2.OtpDialogClickListener;
import app.dialog2.PackageSelectSheet;
import app.dialog2.PaymentSheetFragment;
import app.dialog2.DataServiceConsumer;
import app.dialog2.DataErrorConsumer2;
import app.dialog2.ElectricityResponseCallback;
import app.dialog2.DataErrorCallback;
import app.dialog2.DataBackListener;
import app.dialog.LoadingOverlay;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ContextModule;
import app.di.module.ApiModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple fragment subclass.
 */
public class DataFragment extends Fragment {

    /**
     * Built in onViewCreated from the factory; its repository supplies the apiService for each
     * request and the context passed to AppUtils.getUsername.
     */
    public BankingViewModel viewModel;
    public MerchantAdapter merchantAdapter;
    /**
     * Comes from the feature component and holds each request subscription, so onDestroyView can
     * dispose them all together.
     */
    public CompositeDisposable disposables;
    /**
     * The same list instance is given to merchantAdapter, so loadMerchants refills it in place
     * with clear and addAll instead of replacing it.
     */
    public List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants;
    public RecyclerView providerRecycler;
    public ShimmerFrameLayout serviceShimmer, dataShimmer;
    /**
     * Set in onAttach from the host context and used for short user messages on validation,
     * network and load failures.
     */
    public EventCallback messenger;
    public TextView headerTitle;
    /**
     * Id of the provider currently chosen in the list; it is sent as productId in both the bundle
     * request and the purchase request.
     */
    public String selectedProductId;
    public ConstraintLayout summaryLayout, dataLayout;
    public BankingViewModelFactory viewModelFactory;
    public ImageView contactsButton, reloadButton;
    public EditText phoneEdit, pinEdit;
    public ConstraintLayout categoryDrop, packageDrop, numberDrop;
    public TextView dataText, categoryNameText, packageNameText, numberText, setupPinView;
    /**
     * One sheet instance serves both the category and the package choice; its fields are
     * reassigned before each show, so it displays whatever was set last.
     */
    public PackageSelectSheet groupSheet;
    /**
     * Handed to the sheet as the live list, not a copy, whenever the category row is tapped.
     */
    public List<DataServiceResponse.DataBean.BundleCategoriesBean> categories;

    // Service data
    public List<DataServiceResponse.DataBean.BundlePackagesBean> packages;
    public TextView transIdText, amountText, statusText, chargesText, summaryText, selectedTagView;
    public Button cancelButton, continueButton, buyButton;
    /**
     * categoryId, packageCode, providerId, bundleName and paymentMethod are written by the
     * sessionStore consumer in onResume; channelCode, paymentUrl and userId are only read in this
     * file.
     */
    public String categoryId, packageCode, bundleName, providerId, paymentMethod,
            channelCode, paymentUrl, userId;
    /**
     * Remembers the last keyboard state so the layout listener changes the tab bar only when that
     * state flips, not on every layout pass.
     */
    public boolean keyboardVisible = false;
    public static final int emptyFlag = 0;


    public DataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the shared static consumer on every resume so pair events reach this instance;
        // the typeName string picks the branch, and the first two keys match the dropType values
        // set on groupSheet below.
        DashboardDefaultActivity.sessionStore = new PairConsumer() {
            @Override
            public void onPair(String item, String typeName) {
                Log.i("TAG", "item: " + typeName);
                // A category choice stores the raw item as categoryId and shows its decrypted
                // form, then reveals the package row, which stays hidden until a category is
                // picked.
                if (typeName.equals("drop_category")) {
                    categoryNameText.setText(AppUtils.decrypt(item));
                    categoryId = item;
                    packageDrop.setVisibility(View.VISIBLE);

                } else if (typeName.contains("drop_package")) {
                    // For a typeName such as "abc def drop_package", the first space is at 3 and
                    // "drop" at 8, so providerId becomes "abc" and bundleName the characters from
                    // 3 up to 8, " def "; with no space, indexOf gives -1 and substring throws.
                    int dropIndex = typeName.indexOf("drop");
                    Log.i("TAG", "item: " + typeName);
                    int chargesLength = typeName.indexOf(" ");
                    packageCode = item;
                    providerId = typeName.substring(0, chargesLength);
                    bundleName = typeName.substring(chargesLength, dropIndex);
                    buyButton.setVisibility(View.VISIBLE);
                    numberDrop.setVisibility(View.VISIBLE);
                    // providerId is decrypted and passed through formatNaira for the amount part
                    // of the label, and bundleName is decrypted for the name part.
                    packageNameText.setText(AppUtils.formatNaira(AppUtils.decrypt(providerId)) + " " +
                            AppUtils.decrypt(bundleName));

                } else if (typeName.contains("p_Vuvaa")) {
                    // The third branch receives the chosen payment method. The fields are copied
                    // into locals, and paymentMethod and the typed phone number are encrypted
                    // before the purchase request is built.
                    paymentMethod = item;
                    String productId = selectedProductId;
                    String categoryId = DataFragment.this.categoryId;
                    String packageCode = DataFragment.this.packageCode;
                    String bundleId1 = bundleName;
                    String providerId1 = providerId;
                    String paymentMethod1 = AppUtils.encrypt(paymentMethod);
                    String channelCode1 = channelCode;
                    String payerNumber = AppUtils.encrypt(AppUtils.getText(phoneEdit));

                    // Offline, the request is skipped and the user is told, while every selection
                    // stays in place for a retry.
                    if (!AppUtils.isNetworkConnected(getContext())) {
                        messenger.onOpen(getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                        return;
                    }

                    // subscribeOn(io) moves the call off the main thread whatever its place in the
                    // chain, and observeOn(mainThread) delivers the outcome so the callbacks may
                    // touch views; providerId1 is passed to the success callback as well.
                    DataFragment.this
                            .disposables
                            .add(DataFragment.this.viewModel
                                    .repository
                                    .apiService
                                    .initiateDataPurchase(new BeginDataPurchaseRequest(productId,
                                                    AppUtils.getUsername(viewModel.repository.context),
                                            categoryId, packageCode,
                                            bundleId1,
                                            providerId1, paymentMethod1, channelCode1, payerNumber))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new ElectricityResponseCallback(DataFragment.this, providerId1), new DataErrorCallback(DataFragment.this)));
                }
            }
        };

    }

    @SuppressLint("CutPasteId")
    @Override
    public void onViewCreated(@NonNull View vieww, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(vieww, savedInstanceState);
        // Builds the dependency graph for each new view. The app component gets the activity as
        // its context, and the feature component created with an ApiModule supplies the view model
        // factory and the disposable container.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(getActivity());
        AppComponent appComponent = builder.build();
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl)
                ((DaggerAppComponent) appComponent).createFeatureComponent(new ApiModule("https://api.example/API_KEY/v1/"));
        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment and returns the
        // existing instance if one was already made for it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.bg_spash_second));
        merchants = new ArrayList<>();
        categories = new ArrayList<>();
        progressDialog = new LoadingOverlay(getActivity());
        contactsButton = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.gotocontact);
        summaryLayout = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_lyt);
        dataLayout = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.data_lyt);
        packages = new ArrayList<>();
        headerTitle = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.header_title);
        serviceShimmer = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.service_shimmer_form);
        reloadButton = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.data_reload);
        cancelButton = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.cancel_btn_sumary);
        pinEdit = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.password_edit);
        setupPinView = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.setupPin);
        // Passes the set flag, userId and the data service tag to PinActivity, then runs the
        // shared activity transition animation.
        setupPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PinActivity.class);
                intent.putExtra("set", true);
                intent.putExtra("id", userId);
                intent.putExtra("services", "data");
                startActivity(intent);
                AnimationUtils.animateActivityTransition(getActivity());
            }
        });

        // Runs on every layout pass of the root view, comparing the visible window frame with the
        // root height to tell whether the soft keyboard is up.
        vieww.getViewTreeObserver().addOnGlobalLayoutListener(new
                ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        vieww.getWindowVisibleDisplayFrame(r);
                        int screenHeight = vieww.getRootView().getHeight();
                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - r.bottom;

                        // Example: with a root height of 2000 and r.bottom at 1200, keypadHeight
                        // is 800, above the 300 threshold, so the tab bar hides; with r.bottom at
                        // 1900 it is 100 and the bar shows again.
                        if (keypadHeight > screenHeight * 0.15) {
                            // 0.15 ratio is perhaps enough to determine keypad height.
                            // keyboard is opened
                            if (!keyboardVisible) {
                                keyboardVisible = true;
                                DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
                            }
                        } else {
                            // keyboard is closed
                            if (keyboardVisible) {
                                keyboardVisible = false;
                                DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        // Service data

        selectedProductId = "";
        phoneEdit = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.airtime_phone_number_edit);
        continueButton = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_details_contiue_btn);
        buyButton = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.buy_data_btn);
        numberDrop = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.number_drop);
        categoryNameText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.bank_name_txt);
        packageDrop = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.package_drop);
        packageNameText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.bank_name_txt_p);
        categoryDrop = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.category_drop);
        // Created once here and reused by both dropdown rows below.
        groupSheet = new PackageSelectSheet();

        transIdText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_id_details_val);
        amountText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.transaction_amount_val);
        statusText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.status_val);
        chargesText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.charges_val);
        numberText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.number_val);
        summaryText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_val);

        providerRecycler = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.data_provider_recyler);
        dataText = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.data_txt);
        selectedTagView = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.data_tag_selected);


        dataShimmer = vieww.findViewById(com.dalverix.vuvaalifestyle.R.id.data_service_shimmer);
        // The shimmer starts at once so the provider area shows a loading state until
        // loadMerchants finishes.
        dataShimmer.startShimmer();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before any branch, so none of the three payment paths starts while
                // offline.
                if (!AppUtils.isNetworkConnected(getContext())) {
                    AppUtils.showError(getActivity(), getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                    return;
                }


                // Gateway path: it needs a non-empty paymentUrl and the gateway method literal in
                // paymentMethod. Because equals is called on paymentMethod, that field must be
                // non-null whenever paymentUrl is set.
                if (paymentUrl != null && !paymentUrl.isEmpty() && paymentMethod.equals("onepay")) {
                    AppUtils.showLoadingDialogWithTitle(getContext(), 5, "You will be redirected to OnePay to complete your payment ",
                            "Connecting to payment gateway...");
                    Handler handler = new Handler();
                    // The 4000 ms delay keeps the loading dialog up before leaving; the getContext
                    // check stops the launch if the fragment was detached during the wait.
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            AppUtils.dismissLoadingDialog();
                            if (getContext() == null) {
                                return;
                            }

                            Intent intent = new Intent(getContext(), OnePayPaymentActivity.class);
                            intent.putExtra("url", paymentUrl);
                            intent.putExtra("id", userId);
                            intent.putExtra("services", "data");
                            startActivity(intent);
                            // The host activity is finished right after the gateway activity
                            // starts, so going back from the gateway does not return to this
                            // screen.
                            getActivity().finish();
                            AppUtils.dismissLoadingDialog();
                        }
                    }, 4000);


                } else if (AppUtils.getIsPinSet(getActivity()).equals("1")) {
                    new AlertDialog.Builder(getActivity()).setTitle("")
                            .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                            .setPositiveButton("Yes", new OtpDialogClickListener(DataFragment.this, userId))
                            .setNegativeButton("Cancel", new DismissDialogListener(DataFragment.this)).show();
                } else {

                    // Carries the same id and service extras as the other paths, plus auth_type
                    // set to pin.
                    Intent intent = new Intent(getActivity(), PaymentAuthenticationActivity.class);
                    intent.putExtra("id", userId);
                    intent.putExtra("services", "data");
                    intent.putExtra("auth_type", "pin");
                    startActivity(intent);
                    AnimationUtils.animateActivityTransition(getActivity());

                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel on the summary behaves like the activity's back button.
                getActivity().onBackPressed();
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation runs in order: an empty trimmed number, then a failing
                // AppUtils.isShorterThan check against 10, each stops with a message before the
                // payment sheet opens.
                String phoneNoString = AppUtils.getText(phoneEdit).trim();
                if (phoneNoString.length() <= 0) {
                    messenger.onOpen("Kindly enter phone number");
                    return;

                } else if (AppUtils.isShorterThan(phoneEdit, 10)) {
                    messenger.onOpen("Phone number is not valid ");
                    return;
                }

                new PaymentSheetFragment();
                PaymentSheetFragment paymentSheetFragment = new PaymentSheetFragment();
                // Shown on the activity's fragment manager under the tag paymentSheet.
                paymentSheetFragment.show(getActivity().getSupportFragmentManager(), "paymentSheet");

            }
        });

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same offline guard as the other actions; when online, the list area
                // returns to its loading state before the providers are fetched again.
                if (!AppUtils.isNetworkConnected(getContext())) {
                    messenger.onOpen(getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                    return;
                }
                dataText.setVisibility(View.GONE);
                dataShimmer.startShimmer();
                dataShimmer.setVisibility(View.VISIBLE);
                providerRecycler.setVisibility(View.INVISIBLE);
                loadMerchants();
            }
        });

        contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With READ_CONTACTS granted it opens a picker limited to phone entries under
                // request code 412; otherwise it only asks for the permission under code 7589 and
                // does not open the picker.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // pick a phone number from the contacts
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 412);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 7589);
                }
            }
        });
        categoryDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initLists runs before the fields are set on each open, and the sheet gets the
                // live categories list along with the category drop type.
                groupSheet.initLists();
                groupSheet.bundleCategories = categories;
                groupSheet.dropType = "drop_category";
                groupSheet.show(getActivity().getSupportFragmentManager(), "groupBottomSheet");
            }
        });

        packageDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupSheet.initLists();
                groupSheet.bundlePackages = packages;
                // Along with the package list, the sheet receives the current categoryId in its
                // categoryName field.
                groupSheet.categoryName = categoryId;
                groupSheet.dropType = "drop_package";
                groupSheet.show(getActivity().getSupportFragmentManager(), "groupBottomSheet");
            }
        });

        merchantAdapter = new MerchantAdapter(merchants, getContext(),
                new MerchantAdapter.MerchantSelectListener() {
                    @Override
                    public void onMerchantSelected(String id, String name) {
                        if (id == null) return;
                        // Null ids and a repeat tap on the current product are ignored.
                        // selectedProductId starts as "" in onViewCreated, so the first non-empty id always
                        // passes.
                        String prevProduct = selectedProductId;
                        if (prevProduct != null && !prevProduct.equals(id)) {
                            selectedProductId = id;
                            // Both labels are cleared so text from the previous provider never
                            // shows against the new one.
                            packageNameText.setText("");
                            categoryNameText.setText("");

                            // fade out the category dropdown
                            AnimatorSet animatorSet = new AnimatorSet();
                            // Fades categoryDrop from opaque to transparent over 1000 ms with an
                            // accelerate-decelerate curve.
                            animatorSet.playTogether(ObjectAnimator.ofFloat(categoryDrop, "alpha", 1.0f, 0.0f));
                            animatorSet.setDuration(1000);
                            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            animatorSet.start();
                            categoryDrop.setVisibility(View.INVISIBLE);

                            String productId = selectedProductId;
                            // Further provider taps are blocked while the bundle request runs; the
                            // failure path of loadMerchants sets selectable back to true.
                            merchantAdapter.selectable = false;
                            serviceShimmer.setVisibility(View.VISIBLE);
                            serviceShimmer.startShimmer();
                            // The package and number rows hide until a new category is chosen,
                            // since their earlier values belong to the previous provider.
                            packageDrop.setVisibility(View.INVISIBLE);
                            numberDrop.setVisibility(View.INVISIBLE);

                       // Bundles for the chosen provider are requested with productId and the
                       // username; DataServiceConsumer and DataErrorConsumer2 both receive this
                       // fragment for the result and the failure.
                       disposables
                                    .add(viewModel
                                                    .repository
                                                    .apiService
                                                    .getDataServiceBundles(new DataServiceRequest(
                                                            productId, AppUtils.getUsername(viewModel.repository.context)
                                                    ))
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeOn(Schedulers.io())
                                                    .subscribe(new DataServiceConsumer(DataFragment.this), new DataErrorConsumer2(DataFragment.this)));

                            selectedTagView.setVisibility(View.GONE);
                        }
                    }
                });
        // The first provider load starts once the view and every listener above are in place.
        loadMerchants();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the contact picker result; a missing intent or a missing data URI leaves
        // phoneEdit unchanged.
        if (data != null) {
            Uri contactData = data.getData();
            if (contactData == null) return;
            Cursor c = null;

            try {
                // Queries the number and type columns of the picked contact URI; only column 0 of
                // the first row is used.
                c = getActivity().getContentResolver()
                        .query(contactData, new String[]{
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE},
                                null, null, null);

                if (c != null && c.moveToFirst()) {
                    String number = c.getString(0);
                    // Example: "+234 800 000 0000" contains the prefix, so four characters are
                    // dropped and "0" prepended, giving "0 800 000 0000"; whitespace removal then
                    // yields "08000000000".
                    if (number.contains("+234")){
                        number = "0" + number.substring(4);
                        Log.i("TAG", "onActivityResult: " + number);
                    }

                    number = number.replaceAll("\\s+", "");
                    phoneEdit.setText(number);

                }
            } finally {
                // Closed in finally so the cursor is released even if reading a column throws.
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Whatever getContext() returns must implement EventCallback, or this cast throws
        // ClassCastException.
        messenger = (EventCallback) getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_data, container, false);
        // hide bottombar when keyboard is up
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        // Sets the initial tab bar state from whether the input method accepts text at inflation
        // time; the layout listener in onViewCreated keeps it updated later.
        if (inputMethodManager.isAcceptingText()){
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
        }else{
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE);
        }


        // Clicks on the back icon go to DataBackListener, which receives this fragment.
        view.findViewById(com.dalverix.vuvaalifestyle.R.id.back_ic).setOnClickListener(new DataBackListener(this));
        return view;
    }
    /**
     * Created in onViewCreated with the host activity.
     */
    public LoadingOverlay progressDialog;

    /**
     * Refreshes the provider list: it empties merchants, hides the reload button and fetches
     * providers. It then shows the list when data arrives, the empty text after 200 ms on an empty
     * result, or the reload button on failure.
     */
    public final void   loadMerchants() {
        merchants.clear();
        reloadButton.setVisibility(View.GONE);
       disposables.add(viewModel
                        .repository
                        .apiService
                        .getDataServiceProviders()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<MerchantsWithProductsResponse>() {
                    @Override
                    public void accept(MerchantsWithProductsResponse response) {
                        // Assumes getData().getMerchants() is non-null; a non-empty list shows the
                        // recycler and stops the shimmer.
                        if (response.getData().getMerchants().size() > 0) {
                            providerRecycler.setVisibility(View.VISIBLE);
                            dataShimmer.setVisibility(View.GONE);
                            dataShimmer.stopShimmer();
                            merchants.addAll(response.getData().getMerchants());
                            Log.i("TAG", "fragemnt productseleted: " + selectedProductId);
                            // Orientation 0 is RecyclerView.HORIZONTAL, so providers scroll
                            // sideways; each successful load sets a new layout manager and the
                            // same adapter.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                            layoutManager.setOrientation(0);
                            providerRecycler.setLayoutManager(layoutManager);
                            providerRecycler.setAdapter(merchantAdapter);
                        } else {
                            // On an empty list the shimmer stops after a 200 ms delay and the
                            // empty text appears, while the reload button stays hidden.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dataShimmer.setVisibility(View.GONE);
                                    dataShimmer.stopShimmer();
                                    dataText.setVisibility(View.VISIBLE);

                                }
                            }, 200);
                        }
                    }
                }
                , new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the shimmer stops, the empty text and reload button appear,
                        // and provider selection is enabled again in case a bundle request had
                        // turned it off.
                        dataShimmer.stopShimmer();
                        dataShimmer.setVisibility(View.GONE);
                        dataText.setVisibility(View.VISIBLE);
                        reloadButton.setVisibility(View.VISIBLE);
                        merchantAdapter.selectable = true;
                        messenger.onOpen(getString(com.dalverix.vuvaalifestyle.R.string.unable_error));
                        Log.e("TAG", "accept: " + throwable.getMessage());
                    }
                }));
    }

    /**
     * Gives DataHideRunnable the fragment whose failure state it shows.
     */
    public class LoadCallback {
        /**
         * Captures the enclosing fragment, so an instance can only be created through a
         * DataFragment.
         */
        public final DataFragment dataFragment = DataFragment.this;
    }

    

    @Override
    public void onDestroyView() {
        // clear disposes every pending request so no callback reaches views of the destroyed view,
        // while the container itself stays usable.
        disposables.clear();
        super.onDestroyView();
    }
}
