package com.dalverix.vuvaalifestyle.view.fragment;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.model.api.request.BuyCableRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SmartCardDetailsRequest;
import com.dalverix.vuvaalifestyle.model.api.response.BuyCableResponse;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SmartCardResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.OnePayPaymentActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.transfer.adapters.MerchantsAdapter;
import app.dialog.LoadingOverlay;
import app.dialog2.CableBackListener;
import app.dialog2.CableLoadingHideRunnable;
import app.dialog2.CableResponseRunnable;
import app.dialog2.DismissDialogListener2;
import app.dialog2.PackageSheetFragment;
import app.dialog2.PaymentSheetFragment;
import app.dialog2.SendOtpClickListener;
import app.util.AppUtils;
import app.util.DataCallback;
import app.util.EventCallback;
import app.util.PairConsumer;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
 * This fragment provides functionality for user to process cable bill payment
 */
public class CableFragment extends Fragment implements AdapterView.OnItemSelectedListener {


    /**
     * Static, so one value is shared by every instance of this fragment; the continue button uses
     * the gateway route only when this is non-null and non-empty and paymentMethod matches the
     * gateway method string.
     */
    public static String paymentUrl;
    /**
     * Static and shared like paymentUrl; passed as the "id" extra to the PIN setup, gateway, OTP
     * and authentication steps.
     */
    public static String paymentId;
    /**
     * Created in onViewCreated through ViewModelProviders; its repository field supplies the
     * context and apiService that buyCable and verifySmartCard call directly.
     */
    public BankingViewModel cableViewModel;
   
    /**
     * Kept in the form the adapter or the forwarded data supplies it; the validation compares
     * AppUtils.decrypt of it, and both requests send it unchanged.
     */
    public String selectedProviderId;
    public RecyclerView providerRecycler;
    /**
     * Set in onAttach from the host context; every user-facing error and validation message in
     * this class goes through its onOpen.
     */
    public EventCallback messenger;
    public ShimmerFrameLayout serviceShimmer;
    /**
     * Set from the adapter selection and compared by exact content in verifySmartCard to pick the
     * amount field's look; buyCable sends it encrypted.
     */
    public String providerName;
    /**
     * The same list instance is handed to providerAdapter, so loadMerchants fills the adapter's
     * data by adding to this list rather than replacing it.
     */
    public List<MerchantsWithProductsResponse.DataBean.MerchantsBean> merchants;
    public BankingViewModelFactory appPreferences;
    public TextView tagSelected;

    /**
     * smartCardNumber is read from the card field just before verification; customerName and
     * reference are copied from the verification reply as returned and passed on in the purchase
     * request.
     */
    public String smartCardNumber, customerName, reference;
    public Button proceedButton;
    /**
     * This is a boxed Boolean read with if (cardVerified), so it must never be null when a click
     * arrives. onViewCreated sets it to false before any listener can fire.
     */
    public Boolean cardVerified;
    /**
     * Empty or null when no package was picked, otherwise the item string delivered with a package
     * choice through sessionStore; the pay logic branches on which of these it holds.
     */
    public String amountToPurchase;
    /**
     * Set to an empty string in onViewCreated so the isEmpty checks do not throw before a method
     * is chosen; later set from the value of a payment pair in sessionStore.
     */
    public String paymentMethod;
    /**
     * Details string from the verification reply, forwarded unchanged in the purchase request.
     */
    public String details;

    public Button cancelButton;
    /**
     * detailsLayout is revealed with an enter animation after a successful card check and hidden
     * again when a new merchant is chosen.
     */
    public ConstraintLayout detailsLayout, summaryLayout, cableLayout;
    public TextView summaryVal,
            transIdVal,
            transAmountVal,
            statusVal,
            chargesVal,
            numberVal,
            headerTitle;
    /**
     * Caption above the amount area; verifySmartCard switches its text between the amount caption
     * and the package prompt.
     */
    public TextView packageSubText;
    public EditText amountEdit, cableNameEdit;
    public TextView cableNameText;
    /**
     * Both views are toggled by verifySmartCard together with packageEditView to show or hide the
     * package picker.
     */
    public View dropPackageView, noneView;

    public Button paymentButton;
  
    public Button transDetailsContinueButton;
    public TextView airtimeText, setupPinText;
    public ImageView airtimeReload;
    /**
     * Scrolled to the bottom when results appear and to the top just before a purchase is sent.
     */
    public ScrollView mainScroll;
    /**
     * Comes from the feature component; each request subscription is added here so onDestroyView
     * can cancel any still in flight.
     */
    public CompositeDisposable disposables;
    public View backIcon;
    public MerchantsAdapter providerAdapter;
    /**
     * One list instance for the life of the view: verifySmartCard clears and refills it, and every
     * package sheet receives this same reference.
     */
    public List<SmartCardResponse.DataBean.ProductListBean> productList;
    public EditText cardNumberEdit;
    public View packageEditView;
    /**
     * Created in onViewCreated; shown before each request and dismissed in each reply, in each
     * error path and in onStop.
     */
    public LoadingOverlay progressDialog;
    /**
     * Replaced with a new sheet on every tap of the package field.
     */
    public PackageSheetFragment bottomDialog;
    /**
     * Remembers the last keyboard state seen by the layout listener, so the tab bar is toggled
     * only when that state changes.
     */
    public boolean keyboardShown = false;


    /**
     * Submits the purchase with the current card, customer, reference, details, method and
     * provider. The amount is sent exactly as given: the typed-amount path encrypts it before
     * calling, while the package path passes the item string it received.
     */
    public void buyCable(String amountToPurchases) {
        Log.i("TAG", "buyCable: amountToPurchases" + amountToPurchases);
        progressDialog.showWithMessage("");
        mainScroll.scrollTo(0, mainScroll.getBottom());
        AppUtils.hideKeyboard(getActivity());

        // The repository supplies both the context used for the username and the api service; the
        // request is made here rather than through a view model method.
        ServiceContext repository = cableViewModel.repository;
        // Card number, customer name, payment method and provider name go through AppUtils.encrypt
        // here; the provider id, reference, amount and details are sent as stored.
        BuyCableRequest request = new BuyCableRequest(selectedProviderId, AppUtils.getUsername(repository.context),
                AppUtils.encrypt(smartCardNumber), "3HI8uK14KlM=", AppUtils.encrypt(customerName), reference,
                amountToPurchases, details, AppUtils.encrypt(paymentMethod), AppUtils.encrypt(providerName));

        // subscribeOn runs the call on the io scheduler and observeOn delivers the reply on the
        // main thread; the disposable is kept so the request is cleared with the view.
        disposables.add(repository.apiService.buyCable(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BuyCableConsumer(amountToPurchases) {
            @Override
            public void accept(BuyCableResponse buyCableResponse) {
                // The overlay is dismissed first, and the reply is handled 300 ms later by
                // CableResponseRunnable. That runnable gets this consumer, and through it both the
                // fragment and the amount that was sent.
                progressDialog.dismiss();
                new Handler().postDelayed(new CableResponseRunnable(this, buyCableResponse), 300);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failure only dismisses the overlay and shows a generic message; no field is
                // reset, so the user can tap again with the same input.
                Log.i("TAG", "accept: buycable" + throwable.getMessage());
                progressDialog.dismiss();
                messenger.onOpen("Something went wrong ");
            }
        }));


    }


    /**
     * Checks the entered card with the selected provider. cardVerified is set false before the
     * call, so a pending or failed check leaves the form unverified and the pay handlers send the
     * next tap back here.
     */
    public void verifySmartCard() {
        AppUtils.hideKeyboard(getActivity());

        progressDialog.showWithMessage("");
        cardVerified = false;

        ServiceContext repository = cableViewModel.repository;
        // Sends the provider id, the username, the encrypted card text read from the field at call
        // time, and a fixed string constant.
        SmartCardDetailsRequest request = new SmartCardDetailsRequest(selectedProviderId,
                AppUtils.getUsername(repository.context), AppUtils.encrypt(AppUtils.getText(cardNumberEdit)),
                "3HI8uK14KlM=");

        disposables.add(repository.apiService.getCableSmartCardDetails(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<SmartCardResponse>() {
            @Override
            public void accept(SmartCardResponse smartCardResponse) {
                mainScroll.scrollTo(0, mainScroll.getBottom());
              
                // Re-enabled on any reply; the package branch below disables it again.
                cardNumberEdit.setEnabled(true);

                // Success means an exact match of the response code against a fixed constant; any
                // other code takes the else branch and shows the server's message.
                if (smartCardResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
                    // Proceed stays hidden after a successful check until a failed check or a new
                    // merchant choice shows it again.
                    proceedButton.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.VISIBLE);

                    // The enter animation runs for 500 ms with an accelerate-decelerate curve.
                    AnimatorSet set = AnimationUtils.createEnterAnimation(detailsLayout);
                    set.setDuration(500);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    set.start();

                    cardVerified = true;
                    // For every provider name except one, the amount field gets a prompt text; for
                    // that one name the field instead loses its compound drawables.
                    if (!providerName.contentEquals("STARTIMES")) {
                        amountEdit.setText("Select Package");

                    }
                    if (providerName.contentEquals("STARTIMES")) {
                        amountEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }

                    cableNameEdit.setVisibility(View.GONE);
                    cableNameText.setVisibility(View.GONE);

                    // Stored as returned and reused in the purchase request.
                    customerName = smartCardResponse.getData().getCustomer_name();
                    reference = smartCardResponse.getData().getReference();


                    progressDialog.dismiss();
                    packageSubText.setVisibility(View.VISIBLE);
                    packageSubText.setText("Subscription Amount");

                    // This block sets the amount-only layout: a plain amount field and the pay
                    // button, with the package picker hidden. The branch below overrides it for
                    // package-based cards.
                    noneView.setVisibility(View.VISIBLE);
                    paymentButton.setVisibility(View.VISIBLE);
                    packageEditView.setVisibility(View.GONE);
                    dropPackageView.setVisibility(View.GONE);
                    amountEdit.setVisibility(View.VISIBLE);


                    details = smartCardResponse.getData().getDetails();
                    // Any decrypted amount_only value other than "1" switches to package mode,
                    // which shows the package picker and the read-only customer name and locks the
                    // card field. For example, "1" keeps the typed-amount layout above, while "0"
                    // enters this branch.
                    if (!AppUtils.decrypt(smartCardResponse.getData().getAmount_only()).equals("1")) {
                        detailsLayout.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                        cardVerified = true;

                        dropPackageView.setVisibility(View.VISIBLE);
                        noneView.setVisibility(View.VISIBLE);


                        amountEdit.setText(" ");
                        amountEdit.setEnabled(true);
                        cableNameText.setVisibility(View.VISIBLE);
                        cableNameEdit.setVisibility(View.VISIBLE);

                        packageSubText.setVisibility(View.VISIBLE);
                        packageEditView.setVisibility(View.VISIBLE);
                        packageSubText.setText("Select Package");

                        dropPackageView.setVisibility(View.VISIBLE);


                        // The name and card fields stay locked until a new merchant is picked, and
                        // onMerchantSelected re-enables both.
                        cableNameEdit.setEnabled(false);

                        cardNumberEdit.setEnabled(false);


                        paymentButton.setVisibility(View.VISIBLE);
                        // The name is shown decrypted, while customerName keeps the server's form
                        // for the request.
                        cableNameEdit.setText(AppUtils.decrypt(smartCardResponse.getData().getCustomer_name()));

                        details = smartCardResponse.getData().getDetails();
                        customerName = smartCardResponse.getData().getCustomer_name();
                        reference = smartCardResponse.getData().getReference();

                        // Products replace the contents of the same list the package sheet receives in onViewCreated,
                        // so the sheet sees them without being handed a new list.
                        productList.clear();
                        productList.addAll(smartCardResponse.getData().getProduct_list());

                    }


                } else {
                    // On a rejected card, the amount is blanked, proceed is shown again and the
                    // decrypted server message is displayed; cardVerified stays false from the
                    // start of this method.
                    amountEdit.setText(" ");
                    proceedButton.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    messenger.onOpen(AppUtils.decrypt(smartCardResponse.getResponse_message()));
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Transport errors only dismiss the overlay and show a generic message;
                // cardVerified stays false, so the next tap retries verification.
                progressDialog.dismiss();

                Log.i("TAG", "accept: " + throwable.getMessage());
                messenger.onOpen("An Error Occurred");


            }
        }));


    }


    /**
     * Fetches merchants for the picker. The reload button is hidden while the request runs and is
     * shown again only on error. Each call appends to merchants, because this method does not
     * clear the list.
     */
    public final void loadMerchants() {
        airtimeReload.setVisibility(View.GONE);
        disposables.add(cableViewModel.getMerchantsWithProducts("3HI8uK14KlM=")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoadingHolder() {
                    @Override
                    public void accept(MerchantsWithProductsResponse response) {

                        Log.i("TAG", "fragemnt productseleted: " + response.getResponse_code());


                        // An empty merchant list is not treated as an error.
                        // CableLoadingHideRunnable removes the loading state 200 ms later; it is
                        // given this holder and, through it, the fragment.
                        if (response.getData().getMerchants().size() > 0) {
                            serviceShimmer.stopShimmer();
                            serviceShimmer.setVisibility(View.GONE);
                            providerRecycler.setVisibility(View.VISIBLE);
                            // Merchants are added to the list given to providerAdapter. That
                            // adapter is created in onViewCreated right after loadMerchants is called, and it
                            // must exist by the time this callback sets it on the recycler.
                            merchants.addAll(response.getData().getMerchants());
                            Log.i("TAG", "fragemnt productseleted: " + selectedProviderId);

                            // Each successful load sets a new horizontal layout manager and the
                            // same adapter on the recycler.
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(CableFragment.this.getContext());
                            layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
                            providerRecycler.setLayoutManager(layoutManager1);
                            providerRecycler.setAdapter(providerAdapter);

                            List<MerchantsWithProductsResponse.DataBean.ProductsBean> cable = new ArrayList<>();
                         

                        } else {
                            new Handler().postDelayed(new CableLoadingHideRunnable(this), 200);
                        }
                    }


                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // On failure the shimmer is stopped and the message text and reload button
                        // appear, so the user can retry through airtimeReload.
                        serviceShimmer.stopShimmer();
                        serviceShimmer.setVisibility(View.GONE);
                        airtimeText.setVisibility(View.VISIBLE);
                        airtimeReload.setVisibility(View.VISIBLE);

                        messenger.onOpen(CableFragment.this.getString(com.dalverix.vuvaalifestyle.R.string.unable_error));
                    }
                }));


    }

    @Override
    public void onResume() {
        // marks the lifecycle callback as handled
        super.onResume();
        // Both callbacks are static on DashboardDefaultActivity and capture this fragment, so the
        // fragment that ran onResume most recently receives all selections.
        DashboardDefaultActivity.sessionStore = new PairConsumer() {
            @Override
            public void onPair(String value, String item) {
                if (!value.equals("keyboard")) {
                    if (item.contains("p_Vuvaa")) {//if btn was selected

                        // Set before the checks below, so the emptiness test reads the method from
                        // this tap.
                        paymentMethod = value;

                        if (cardVerified) {
                            Log.i("TAG", "onClick: isempty " + amountToPurchase);

                            String numberone = amountToPurchase;
                            // With no package picked, the typed amount is used: it is read from
                            // the field, rejected by the isShorterThan check with 2, or else
                            // encrypted and sent.
                            if (numberone == null || numberone.isEmpty()) {//check if amount is selected successfully

                                amountToPurchase = AppUtils.getText(amountEdit);
                                Log.i("TAG", "onClick: amountToPurchase here " + amountToPurchase);
                                if (AppUtils.isShorterThan(amountEdit, 2)) {
                                    messenger.onOpen("Amount is too low");

                                } else {
                                    if (!paymentMethod.isEmpty()) {
                                        mainScroll.scrollTo(0, mainScroll.getTop());

                                        buyCable(AppUtils.encrypt(amountToPurchase));
                                    } else {
                                        messenger.onOpen("Choose a payment method");

                                    }


                                }

                                // Cleared after every typed-amount attempt, whether or not it was
                                // sent, so the next tap reads the field again instead of reusing
                                // an old value.
                                amountToPurchase = "";


                            } else {
                                Log.i("TAG", "onClick: 1amountToPurchase therte" + amountToPurchase);

                                // A package item is sent to buyCable as received, without the
                                // encrypt step the typed amount gets.
                                if (TextUtils.isEmpty(amountToPurchase)) {

                                    messenger.onOpen("Kindly select Amount");


                                } else if (paymentMethod != null && paymentMethod.isEmpty()) {
                                    messenger.onOpen("Choose a payment method");

                                } else {
                                    mainScroll.scrollTo(0, mainScroll.getTop());
                                    Log.i("TAG", "amountToPurchase down: " + amountToPurchase);
                                    buyCable(amountToPurchase);
                                }

                            }


                        } else {
                            Log.i("TAG", "onClick:f");

                            // The unverified path validates in order: provider chosen, card not
                            // blank, then the isShorterThan check with 8. verifySmartCard runs
                            // only when all three pass.
                            smartCardNumber = AppUtils.getText(cardNumberEdit);
                            if (AppUtils.decrypt(selectedProviderId).isEmpty()) {
                                messenger.onOpen("Kindly select Provider");

                            } else if (AppUtils.getText(cardNumberEdit).trim().length() <= 0) {
                                messenger.onOpen("Kindly enter smart card number ");


                            } else if (AppUtils.isShorterThan(cardNumberEdit, 8)) {
                                messenger.onOpen("Cable Number not Valid");


                            } else {
                                verifySmartCard();

                            }
                        }


                        Log.i("TAG", "item: " + value);
                    } else {
                        // Package choice: the amount field shows the decrypted value and is
                        // locked, and the raw item becomes the amount that buyCable sends.
                        mainScroll.scrollTo(0, mainScroll.getBottom());

                        amountEdit.setVisibility(View.VISIBLE);
                        amountEdit.setText(AppUtils.decrypt(value));
                        amountEdit.setEnabled(false);
                        amountToPurchase = item;
                        Log.i("TAG", "itedsdsdsfm: " + item);

                    }

                }


            }
        };

        // Also kept in ownDataListener so that onDestroyView can clear the static slot only if it
        // still holds this fragment's listener.
        DashboardDefaultActivity.dataListener = ownDataListener = new DataCallback() {
            @Override
            public void forwardData(String id, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10) {
                // A null id is ignored. Otherwise the provider id, the card number decrypted from
                // value5 and the adapter's pending scroll target are set. The tag label is chosen
                // from three known decrypted merchant ids, and any other id leaves the label text
                // unchanged.
                if (id != null) {
                    selectedProviderId = id;
                    cardNumberEdit.setText(AppUtils.decrypt(value5));
                    tagSelected.setVisibility(View.GONE);
                    providerAdapter.scrollPending = true;
                    providerAdapter.selectedMerchantId = id;

                    if (AppUtils.decrypt(id).equals("ACC-VMCHT0256")) {
                        tagSelected.setText("DSTV");


                    } else if (AppUtils.decrypt(id).equals("ACC-VMCHT0259")) {
                        tagSelected.setText("STARTIMES");


                    } else if (AppUtils.decrypt(id).equals("ACC-VMCHT0476")) {
                        tagSelected.setText("GOTV");


                    }

                }
            }
        };
      
    }


    /**
     * The listener installed in onResume, compared by reference in onDestroyView.
     */
    private DataCallback ownDataListener;

    @Override
    public void onDestroyView() {
        // Clears the static listener only if no newer fragment has replaced it, so that newer
        // fragment keeps receiving data.
        if (DashboardDefaultActivity.dataListener == ownDataListener) {
            DashboardDefaultActivity.dataListener = null;
        }
        // clear disposes every tracked request but leaves the container usable, so replies that
        // arrive after the view is gone are not delivered to these consumers.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.clear();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // marks the lifecycle callback as handled
        super.onStop();
        // The loading overlay is dismissed whenever the fragment stops, so it does not remain on
        // screen behind another activity.
        progressDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Whatever getContext() returns must implement EventCallback, or this cast throws
        // ClassCastException.
        messenger = (EventCallback) getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_cable, container, false);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The initial tab bar visibility follows whether the input method is currently accepting
        // text. The layout listener in onViewCreated updates it after that.
        if (imm.isAcceptingText()) {

            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
        } else {
            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE);

        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        /*
         * Initializes the disposables container and ViewModel for the cable purchase flow using dependency injection
         */
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // The activity becomes the context module; the feature component created from the
        // ApiModule then supplies the disposable container and the view model factory.
        builder.contextModule = new ContextModule(getActivity());
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://api.example/YOUR_API_KEY/v1/");
        // Reaching the providers requires casting to the generated component types.
        DaggerAppComponent.FeatureComponentImpl apiComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        disposables = apiComponent.compositeDisposableProvider.get();
        // The factory is also kept in appPreferences, and the view model is scoped to this
        // fragment.
        cableViewModel = ViewModelProviders.of(this, appPreferences = apiComponent.bankingViewModelFactoryProvider.get()).get(BankingViewModel.class);

        // Must exist before loadMerchants and the adapter below, because both use this list.
        merchants = new ArrayList<>();

        /*
         * Configures the main activity window to use a custom background drawable for the splash/secondary screen
         */
        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.bg_spash_second));
        cardNumberEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.card_number_edit);
        providerRecycler = view.findViewById(com.dalverix.vuvaalifestyle.R.id.provider_recyler);
        mainScroll = view.findViewById(com.dalverix.vuvaalifestyle.R.id.cable_main_lyt);
        detailsLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.details_lyt);
        summaryLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_lyt);
        cableLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.cable_lyt);
        headerTitle = view.findViewById(com.dalverix.vuvaalifestyle.R.id.header_title);
        serviceShimmer = view.findViewById(com.dalverix.vuvaalifestyle.R.id.service_shimmer);
        paymentButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.payment);


        AppUtils.showViewDelayed(getContext(), cableLayout);
        serviceShimmer.startShimmer();
        // An empty string, not null, so the isEmpty checks in the pay logic do not throw before a
        // method is chosen.
        paymentMethod = "";







        // Created before any listener or request can show it.
        progressDialog = new LoadingOverlay(getActivity());

        // Each tap shows a new payment method sheet.
        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            
                PaymentSheetFragment bottomSheetDialog = new PaymentSheetFragment();
                bottomSheetDialog = new PaymentSheetFragment();
                bottomSheetDialog.show(getActivity().getSupportFragmentManager(), "paymentSheet");


            }
        });


        proceedButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.procced_cable);
        tagSelected = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tag_selected);
        noneView = view.findViewById(com.dalverix.vuvaalifestyle.R.id.none);
        dropPackageView = view.findViewById(com.dalverix.vuvaalifestyle.R.id.drop_package);

        
        cancelButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.cancel_btn_sumary);
        transDetailsContinueButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_details_contiue_btn);
        packageEditView = view.findViewById(com.dalverix.vuvaalifestyle.R.id.package_sub_edit);
        productList = new ArrayList<>();


        transIdVal = view.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_id_details_val);
        transAmountVal = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transaction_amount_val);
        statusVal = view.findViewById(com.dalverix.vuvaalifestyle.R.id.status_val);
        chargesVal = view.findViewById(com.dalverix.vuvaalifestyle.R.id.charges_val);
        numberVal = view.findViewById(com.dalverix.vuvaalifestyle.R.id.number_val);
        summaryVal = view.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_val);


        backIcon = view.findViewById(com.dalverix.vuvaalifestyle.R.id.back_ic);

        // CableBackListener receives this fragment and handles the back icon.
        backIcon.setOnClickListener(new CableBackListener(this));
        setupPinText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.setupPin);
        setupPinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PinActivity opens only when the package name matches
                // "com.dalverix.vuvaalifestyle".
                if (getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                    // Opens PIN setup in set mode with the static paymentId and the service tag
                    // "cable".
                    Intent intent = new Intent(getActivity(), PinActivity.class);
                    intent.putExtra("set", true);
                    intent.putExtra("id", paymentId);
                    intent.putExtra("services", "cable");


                    startActivity(intent);
                    AnimationUtils.animateActivityTransition(getActivity());


                }
            }
        });


        List<Object> countriesBeans = new ArrayList<>();




        packageEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show commits its transaction later, so productList and productCache are set
                // before the sheet builds its view. Both point to this fragment's list, so later
                // refills are visible to the sheet.
                bottomDialog = new PackageSheetFragment();
                bottomDialog.show(getActivity().getSupportFragmentManager(), "SlideUpBottomDialogFragment");
                bottomDialog.productList = productList;
                bottomDialog.productCache = productList;


            }
        });

        final View root = view;


        // Detects the soft keyboard from the visible frame: if the hidden part of the window is
        // more than 15% of the root height, the tab bar is hidden. For example, a root height of
        // 2000 gives a threshold of 300, and a visible bottom of 1500 leaves 500 hidden, so the
        // keyboard counts as shown.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final Rect rect = new Rect();


                root.getWindowVisibleDisplayFrame(rect);

                final int screenHeight = root.getRootView().getHeight();
                final double keyboardHeight = screenHeight - rect.bottom;
                double threshold = screenHeight * 0.15;
                if (keyboardHeight > threshold) {
                    if (!keyboardShown) {
                        keyboardShown = true;
                        DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown = false;
                        DashboardDefaultActivity.bubbleTabBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        Boolean isExpandFloatingView = false;

        List<String> categories = new ArrayList<>();


        airtimeText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.airtime_txt);
        airtimeReload = view.findViewById(com.dalverix.vuvaalifestyle.R.id.airtime_reload);





        transDetailsContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gateway route needs a non-empty static paymentUrl and the gateway method
                // string. It shows a loading dialog and waits 4000 ms before opening the payment
                // activity with the url, id and service. Every other case goes to the PIN or OTP
                // route.
                if (paymentUrl != null && !paymentUrl.isEmpty() && paymentMethod.equals("onepay")) {
                    AppUtils.showLoadingDialogWithTitle(getContext(), 5,
                            "You will be redirected to OnePay to complete your payment ", "Connecting to payment gateway...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been detached during the delay, so a null
                            // context only closes the dialog.
                            if (getContext() == null) {
                                AppUtils.dismissLoadingDialog();
                                return;
                            }
                            if (getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                                AppUtils.dismissLoadingDialog();
                                Intent intent = new Intent(getContext(), OnePayPaymentActivity.class);
                                intent.putExtra("url", paymentUrl);
                                intent.putExtra("id", paymentId);
                                intent.putExtra("services", "cable");


                                startActivity(intent);
                                AppUtils.dismissLoadingDialog();
                            }

                        }
                    }, 4000);

                } else if (getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                    // A PIN-set flag of "1" asks for consent and then sends an OTP through
                    // SendOtpClickListener; any other value opens the authentication screen with
                    // auth type pin.
                    String isPinSet = AppUtils.getIsPinSet(getContext());


                    if (isPinSet.equals("1")) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("")
                                .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                                .setPositiveButton("Yes", new SendOtpClickListener(CableFragment.this, paymentId))
                                .setNegativeButton("Cancel", new DismissDialogListener2(CableFragment.this))
                                .show();


                    } else {
                        Intent intent = new Intent(getActivity(), PaymentAuthenticationActivity.class);
                        intent.putExtra("id", paymentId);
                        intent.putExtra("services", "cable");
                        intent.putExtra("auth_type", "pin");


                        startActivity(intent);
                        AnimationUtils.animateActivityTransition(getActivity());


                    }

                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hands off to the activity's back handling.
                getActivity().onBackPressed();
            }
        });
        airtimeReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads only when connected: the shimmer is shown again and loadMerchants runs,
                // which appends to merchants.
                if (AppUtils.isNetworkConnected(getContext())) {
                    airtimeText.setVisibility(View.GONE);

                    serviceShimmer.startShimmer();
                    serviceShimmer.setVisibility(View.VISIBLE);
                    loadMerchants();


                } else {
                    messenger.onOpen(getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));

                }


            }
        });


        // Looked up before loadMerchants and the adapter listener can run, since verifySmartCard
        // and the pay logic use these views.
        packageSubText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.package_sub_txt);
        amountEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.amount_cable_edit);
        cableNameEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.cable_name_edit);
        cableNameText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.cable_name_txt);
        cardVerified = false;


        loadMerchants();
        // Selecting a merchant resets the flow. It sets the new provider id and name, sets the
        // card field to a single space, clears the amount, marks the card unverified, hides the
        // details, enables the fields and shows the proceed button.
        providerAdapter = new MerchantsAdapter(
                merchants,
                getContext(),
                new MerchantsAdapter.OnMerchantSelectedListener() {
                    @Override
                    public void onMerchantSelected(String merchantId, String merchantName) {
                        if (merchantId != null) {
                            selectedProviderId = merchantId;

                            proceedButton.setVisibility(View.VISIBLE);

                            tagSelected.setVisibility(View.GONE);
                            cardNumberEdit.setText(" ");
                            amountToPurchase = "";
                            cardVerified = false;
                            detailsLayout.setVisibility(View.GONE);

                            cableNameEdit.setEnabled(true);

                            cardNumberEdit.setEnabled(true);

                            providerName = merchantName;

                            /*disable select provider behavior*/
                            providerRecycler.setEnabled(false);

                            // This length check reads the card field that was just reset to a
                            // single space above.
                            if (!AppUtils.isShorterThan(cardNumberEdit, 8)) {
                                verifySmartCard();
                            }


                        }
                    }
                }
        );




        /*
         * Handles proceed button logic for cable payments, validating amount and payment method,
         * and initiating purchase or smart card verification as needed
         */
        proceedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same decision tree as the payment branch of sessionStore's onPair, except that
                // paymentMethod keeps whatever was last set instead of being taken from the tap.
                if (cardVerified) {
                    Log.i("TAG", "onClick: isempty " + amountToPurchase);

                    String numberone = amountToPurchase;
                    if (numberone == null || numberone.isEmpty()) {
                        amountToPurchase = AppUtils.getText(amountEdit);
                        Log.i("TAG", "onClick: amountToPurchase here " + amountToPurchase);
                        if (AppUtils.isShorterThan(amountEdit, 2)) {
                            messenger.onOpen("Amount is too low");

                        } else {
                            if (!paymentMethod.isEmpty()) {
                                mainScroll.scrollTo(0, mainScroll.getTop());

                                buyCable(AppUtils.encrypt(amountToPurchase));
                            } else {
                                messenger.onOpen("Choose a payment method");

                            }


                        }

                        // As in onPair, cleared after each typed-amount attempt.
                        amountToPurchase = "";


                    } else {
                        Log.i("TAG", "onClick: 1amountToPurchase therte" + amountToPurchase);

                        if (TextUtils.isEmpty(amountToPurchase)) {

                            messenger.onOpen("Kindly select Amount");


                        } else if (paymentMethod != null && paymentMethod.isEmpty()) {
                            messenger.onOpen("Choose a payment method");

                        } else {
                            mainScroll.scrollTo(0, mainScroll.getTop());
                            Log.i("TAG", "amountToPurchase down: " + amountToPurchase);
                            buyCable(amountToPurchase);
                        }

                    }


                } else {
                    Log.i("TAG", "onClick:f");

                    smartCardNumber = AppUtils.getText(cardNumberEdit);
                    if (AppUtils.decrypt(selectedProviderId).isEmpty()) {
                        messenger.onOpen("Kindly select Provider");

                    } else if (AppUtils.getText(cardNumberEdit).trim().length() <= 0) {
                        messenger.onOpen("Kindly enter smart card number ");


                    } else if (AppUtils.isShorterThan(cardNumberEdit, 8)) {
                        messenger.onOpen("Cable Number not Valid");


                    } else {
                        verifySmartCard();

                    }
                }


            }
        });


    }

    /**
     * Spinner selection callbacks required by the interface; both do nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles the buyCable reply; CableResponseRunnable reads the fragment and the amount sent.
     */
    public abstract class BuyCableConsumer implements Consumer<BuyCableResponse> {
        /**
         * The enclosing fragment, exposed for code that receives only this consumer.
         */
        public final CableFragment fragment = CableFragment.this;
        /**
         * The amount exactly as passed to buyCable.
         */
        public final String amount;

        public BuyCableConsumer(String amount) {
            this.amount = amount;
        }
    }

    /**
     * Handles the merchant list reply; CableLoadingHideRunnable reads the fragment.
     */
    public abstract class LoadingHolder implements Consumer<MerchantsWithProductsResponse> {
        /**
         * The enclosing fragment, exposed for code that receives only this holder.
         */
        public final CableFragment fragment = CableFragment.this;
    }
}
