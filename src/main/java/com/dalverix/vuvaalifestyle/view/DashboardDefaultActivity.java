/*
 * Hosts the main dashboard: a navigation host with a bubble tab bar, a side drawer, a searchable
 * services overlay and in-app update handling. onCreate builds the view model from the dependency
 * graph, starts the services load and a repeat-transaction request on an IO thread with results on
 * the main thread, then wires views, the keyboard detector and search filtering. Calls from
 * fragments and adapters arrive through the implemented callback methods and are either turned
 * into navigation or forwarded after a short delay to the listener held in a matching static
 * field. currentPage, which onClose sets, drives the back-press behaviour. The install-state
 * listener is registered in onCreate and onRestart and unregistered in onStop.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.MutableLiveData;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.TransactionHistoryRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;
import com.dalverix.vuvaalifestyle.view.fragment.AllServicesFragment;
import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;
import com.dalverix.vuvaalifestyle.view.fragment.CableFragment;
import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;
import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;
import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;
import com.dalverix.vuvaalifestyle.view.insure.InsuranceActivity;
import com.dalverix.vuvaalifestyle.view.settings.SettingsActivity;
import com.fxn.BubbleTabBar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.FeedbackDialog;
import app.repository.ServiceContext;
import app.transfer.adapters.ServicesAdapter;
import app.ui.handlers.AnimatedNavigator;
import app.ui.handlers.DashboardActionListener;
import app.ui.handlers.DashboardErrorHandler;
import app.ui.handlers.DashboardRepeatResponseHandler;
import app.ui.handlers.DashboardUpdateCheckListener;
import app.ui.handlers.DashboardUpdateListener;
import app.ui.handlers.DrawerOpenListener;
import app.ui.handlers.InstallStateListener;
import app.ui.handlers.NavDestinationChangeListener;
import app.ui.handlers.WelcomeBackNavigateListener;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.CallbackHost;
import app.util.DataCallback;
import app.util.DataForwarder;
import app.util.DetailsCallback;
import app.util.EventCallback;
import app.util.FlagCallback;
import app.util.Marker;
import app.util.PairCallback;
import app.util.PairConsumer;
import app.util.RecordCallback;
import app.util.SessionMarker;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the single hub for many callback interfaces; most of them do no work here and relay to
 * whichever object is held in the matching static field, so those fields are shared by every
 * instance of this activity.
 */
public class DashboardDefaultActivity extends BaseActivity implements EventCallback, PairCallback, DataForwarder, DetailsCallback, CallbackHost, Marker, NavigationView.OnNavigationItemSelectedListener, HomeDefaultFragment.FragmentCommunicator, RecordCallback {
    private static final String TAG = "MyDashboardActivity";
    /**
     * Receives every onRecord call made on this activity, unchanged.
     */
    public static RecordCallback serviceListener;
    /**
     * Last page name passed to onClose; onBackPressed asks for a second back press only while it
     * equals "home".
     */
    public static String currentPage = "default";
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public CompositeDisposable disposables;
    public static NavController navController;
    public static BubbleTabBar bubbleTabBar;
    public TextView logoutText;

    /**
     * Clearing the container cancels the services load and the repeat-transaction request, so
     * their callbacks cannot touch views after destruction.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
    public ServicesAdapter serviceAdapter;

    public RecyclerView serviceList;
    /**
     * After the first services load this refers to the same list object as allServices, and it is
     * the list the adapter displays; filterServices edits it in place.
     */
    public List<LoginResponse.DataBean.Services> filteredServices;
    /**
     * A separate copy of the loaded services that filtering reads from, so clearing the displayed
     * list never loses the source data.
     */
    public List<LoginResponse.DataBean.Services> searchableServices;
    public List<LoginResponse.DataBean.Services> allServices;

    public String pendingTag;
    public LinearLayout overlayLayout;
    public EditText searchEditText;
    public DrawerLayout drawerLayout;
    public Toast toast;
    /**
     * Time of the last back press on the home page that showed the exit toast; starting at 0 means
     * the first press always falls outside the 4000 ms window.
     */
    public long lastBackPressTime = 0;
    public static DataCallback dataListener;
    public static PairConsumer sessionStore;
    public static FlagCallback networkListener;
    public EventCallback messageListener;
    public static CallbackHost callbackHost;
    public static SessionMarker transferListener;
    public AppUpdateManager appUpdateManager;

    /**
     * Created once per instance so the same object can be registered and unregistered across
     * onCreate, onStop and onRestart.
     */
    public InstallStateListener installStateListener = new InstallStateListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dashboard);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The view model factory and the disposable container both come from the feature
        // component, so they must be obtained before loadServices or any subscription runs.
        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();
        FeatureComponent featureComponent = appComponent.createFeatureComponent(
                new ApiModule("https://api.example/API_TOKEN/v1/")
        );
        repository = featureComponent.bankingViewModelFactory();
        disposables = featureComponent.compositeDisposable();
        viewModel = ViewModelProviders.of(this, repository).get(BankingViewModel.class);
        new MutableLiveData<>();
        // Publishing this instance through a static field lets other classes reach the activity
        // without a reference being passed to them.
        callbackHost = this;

        messageListener = this;

        appUpdateManager = AppUpdateManagerFactory.create(this);

        // The check runs asynchronously; DashboardUpdateCheckListener receives the update info
        // when the task succeeds.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new DashboardUpdateCheckListener(this));

        AppUtils.decrypt(AppUtils.getFirstName(DashboardDefaultActivity.this));
        AppUtils.decrypt(AppUtils.getLastName(DashboardDefaultActivity.this));
        AppUtils.decrypt(AppUtils.getUsername(DashboardDefaultActivity.this));
        filteredServices = new ArrayList<>();
        searchableServices = new ArrayList<>();
        allServices = new ArrayList<>();

        overlayLayout = findViewById(R.id.llOverlay);


        // Tapping outside the search panel clears the query, hides the keyboard and the overlay,
        // and 600 ms later tells sessionStore the keyboard is gone with the pair ("keyboard", "").
        overlayLayout.setOnClickListener(view -> {
            searchEditText.setText("");
            AppUtils.hideKeyboard(this);
            new Handler().postDelayed(() -> sessionStore.onPair("keyboard", ""), 600);
            overlayLayout.setVisibility(View.GONE);
        });
        // Runs before serviceList is looked up further down; the results come back through the
        // main-thread scheduler, which queues them until onCreate has returned, and by then
        // serviceList is set.
        loadServices();

        // Offline, the repeat-transaction request is skipped and onOpen reports the failure; the
        // message lacks the "Su" prefix, so it goes to AppUtils.showError.
        if (AppUtils.isNetworkConnected(this)) {
            viewModel.refresh();
            viewModel.clearCache();
            ServiceContext serviceContext = viewModel.repository;
            TransactionHistoryRequest request = new TransactionHistoryRequest(
                    AppUtils.getUsername(serviceContext.context),
                    AppUtils.encrypt("5"),
                    AppUtils.encrypt("1"),
                    AppUtils.getUsername(serviceContext.context),
                    "", "");
            // subscribeOn moves the request to the IO scheduler and observeOn delivers the
            // response or error on the main thread, where the handlers can update the UI.
            disposables.add(serviceContext.apiService.getRepeatableTransaction(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            new DashboardRepeatResponseHandler(this),
                            new DashboardErrorHandler(DashboardDefaultActivity.this)));

        } else {
            messageListener.onOpen("Internet Connection Failed ");

        }




        navController = Navigation.findNavController(this, R.id.inner_host_nav);
        bubbleTabBar = findViewById(R.id.bubbleTabBar);
        logoutText = findViewById(R.id.tvProfileLogout);
        serviceList = findViewById(R.id.service_listing_modal);
        searchEditText = findViewById(R.id.etSearchServiceModal);

        AppUtils.decrypt(AppUtils.getUsername(this));
        // The airtime and power tabs are hidden from the bar; those screens stay reachable through
        // navigateToFragment.
        View tab = bubbleTabBar.findViewById(R.id.airtime);
        tab.setVisibility(View.GONE);
        View tab1 = bubbleTabBar.findViewById(R.id.power_nav);
        tab1.setVisibility(View.GONE);
        bubbleTabBar.addBubbleListener(AnimatedNavigator.INSTANCE);

        ImageView menuReveal = findViewById(R.id.menu_icon);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        menuReveal.setOnClickListener(new DrawerOpenListener(this));

        String firstName = AppUtils.decrypt(AppUtils.getFirstName(this));
        String lastName = AppUtils.decrypt(AppUtils.getLastName(this));


        NavigationView navigationViewBottom = findViewById(R.id.navigation_drawer_bottom);
        // Both the last-seen text and the logout button live inside the action view of the same
        // bottom-drawer menu item.
        TextView versionTxt = navigationViewBottom.getMenu().findItem(R.id.nav_log_version).getActionView().findViewById(R.id.last_seen_txt_t);
        TextView logoutBtn = navigationViewBottom.getMenu().findItem(R.id.nav_log_version).getActionView().findViewById(R.id.tvProfileLogout);

        logoutBtn.setOnClickListener(new WelcomeBackNavigateListener(this));



        // The layout listener fires on every layout pass, so it compares the visible window with
        // the root view height to infer the soft keyboard; e.g. a 2000 px root with r.bottom 1400
        // gives 600 px, above the 300 px threshold, so the keyboard counts as open.
        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            drawerLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = drawerLayout.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;

            // Threshold for considering keypad open
            if (keypadHeight > screenHeight * 0.15) {
                // keyboardOpen limits callbacks to real transitions; repeated layout passes in the
                // same state do nothing.
                if (!keyboardOpen) {
                    keyboardOpen = true;
                    onKeyboardVisibilityChanged(true);
                }
            } else {
                if (keyboardOpen) {
                    keyboardOpen = false;
                    onKeyboardVisibilityChanged(false);
                }
            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged: " + s.toString());
                // Empty text restores the full list of services.
                if (s.toString().length() > 0) {
                    try {
                        filterServices(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        filterServices("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        View headerView = navigationView.getHeaderView(0);
        TextView usernameText = headerView.findViewById(R.id.tvNavUsername);
        TextView fullName = headerView.findViewById(R.id.userimageTxt);


        try {
            // Initials take each name's first character. An empty name contributes no initial.
            fullName.setText(AppUtils.initials(firstName, lastName));
            usernameText.setText(firstName + " " + lastName);
            // The stored last-seen value is decrypted before display; a missing key yields the
            // empty default, and any exception here is printed and leaves the header texts partly
            // set.
            versionTxt.setText(AppUtils.decrypt(getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("last_seen", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NavController controller = navController;
        // The listener holds the menu icon, so each destination change can update it.
        controller.addOnDestinationChangedListener(new NavDestinationChangeListener(menuReveal));

        // Pairs with the unregister in onStop; onRestart registers again when the activity
        // returns.
        appUpdateManager.registerListener(installStateListener);
    }

    @Override
    public void accept(String key, String value) {

        if (key != null) {
            sessionStore.onPair(key, value);
        }
    }

    /**
     * Read and written only by the global layout listener in onCreate.
     */
    public boolean keyboardOpen = false;


    /**
     * The tab bar is hidden while the keyboard is up so it does not sit above the keyboard; on
     * close sessionStore also receives ("keyboard", "").
     */
    public void onKeyboardVisibilityChanged(boolean visible) {
        if (!visible) {
            sessionStore.onPair("keyboard", "");

        }
        Log.i(TAG, "onKeyboardVisibilityChanged: " + visible);
        bubbleTabBar.setVisibility(visible ? View.GONE : View.VISIBLE);

    }

    @Override
    public void forwardData(String amountstr, String serviceFee, String amountTotal, String username, String phoneNumber, String airtimeNet, String admin, String err, String id, String initernal, String rsp) {
        Log.i("TAG", "data: dash " + amountstr);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dataListener.forwardData(amountstr, serviceFee, amountTotal, username, phoneNumber, airtimeNet, admin, err, id, initernal, rsp);
            }
        }, 100);
    }


    /**
     * The query is lower-cased and each service's decrypted display name is matched by substring;
     * e.g. "air" keeps a service named "Buy Airtime". It relies on loadServices having delivered
     * at least once so that serviceAdapter exists.
     */
    public void filterServices(String query) {
        query = query.toLowerCase(Locale.getDefault());
        // Clearing here also clears allServices, since after a load both names refer to the same
        // list; searchableServices is not affected.
        filteredServices.clear();
        Log.d(TAG, "filter: " + query + " searchlist " + searchableServices.size());

        for (LoginResponse.DataBean.Services service : searchableServices) {
            String decryptedDisplayName = AppUtils.decrypt(service.getDisplay_name());
            if (decryptedDisplayName.toLowerCase(Locale.getDefault()).contains(query)) {
                filteredServices.add(service);
                Log.d(TAG, "filter: " + filteredServices.size());
            }
        }
        serviceAdapter.notifyDataSetChanged();
    }


    /**
     * Each successful emission rebuilds the lists, creates a new adapter and attaches it with a
     * four-column vertical grid, so calling this again replaces the previous adapter.
     */
    public void loadServices() {
        disposables.add(
                viewModel.getServices()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<List<LoginResponse.DataBean.Services>>() {
                            @Override
                            public void accept(List<LoginResponse.DataBean.Services> apiServices) {
                                // The status is saved as true before the lists are rebuilt, on
                                // every successful emission, including an empty one.
                                AppUtils.saveServiceStatus(DashboardDefaultActivity.this, true);

                                allServices.clear();
                                searchableServices.clear();
                                allServices.addAll(apiServices);
                                // From here on filteredServices and allServices are the same
                                // object; the adapter is then built on that shared list.
                                filteredServices = allServices;
                                // The copy is taken after allServices is filled, so
                                // searchableServices holds the full set that later queries filter.
                                searchableServices.addAll(filteredServices);
                                Log.d(TAG, "accept: " + filteredServices.size());

                                serviceAdapter = new ServicesAdapter(filteredServices, messageListener, DashboardDefaultActivity.this);
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(DashboardDefaultActivity.this, 4, RecyclerView.VERTICAL, false);
                                serviceList.setLayoutManager(gridLayoutManager);
                                serviceList.setAdapter(serviceAdapter);
                                serviceAdapter.notifyDataSetChanged();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failed load is only logged; the lists and any previous adapter
                                // stay unchanged.
                                Log.i("MyDashboardActivity", "accept: ERROR" + throwable.getMessage());

                            }
                        })
        );
    }

    public DashboardDefaultActivity() {

        this.getSupportFragmentManager();
    }


    /**
     * The flags reach networkListener 400 ms later; any exception in that call is printed rather
     * than thrown.
     */
    public void onNetworkChanged(final boolean isConnected, final boolean wifi, final boolean mobile) {


        Log.i("TAG", "networkReceiver: " + isConnected + mobile + wifi);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    networkListener.onFlags(isConnected, wifi, mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, 400);
    }



    @Override
    public void onDetails(String bankName, String accNo, String accName, String bankCode) {
        ((TransferFragment.Callback) transferListener).onDetails(bankName, accNo, accName, bankCode);

    }

    /**
     * Back is handled in priority order: an open drawer closes first, then a visible search
     * overlay closes and hides the keyboard, and only then does page logic apply.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);
                sessionStore.onPair("keyboard", "");
                AppUtils.hideKeyboard(this);

            } else {
                if (currentPage.contentEquals("home")) {
                    long currentTime = System.currentTimeMillis();
                    // A second press within 4000 ms of the toast exits; e.g. a toast at t=10000
                    // and a press at t=12500 passes because 10000 >= 8500, while a press at
                    // t=15000 fails (10000 < 11000) and shows the toast again.
                    if (lastBackPressTime >= currentTime - 4000) {
                        // When a toast exists it is cancelled before finish so it does not linger
                        // over the next screen.
                        if (toast != null) {

                            toast.cancel();
                            finish();
                        }

                        super.onBackPressed();
                    } else {
                        toast = Toast.makeText(this, "Press back again to close this app", Toast.LENGTH_LONG);
                        toast.show();
                        Log.d(TAG, "onBackPressed: on home page");
                        lastBackPressTime = System.currentTimeMillis();
                    }
                } else {


                    Log.d(TAG, "onBackPressed: backButton is pressed");
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onRecord(String amount, int code, int balance, int baseAmount, String accountName, int airtimeProlact, int admin, int status, String message) {
        serviceListener.onRecord(amount, code, balance, baseAmount, accountName, airtimeProlact, admin, status, message);
    }

    @Override
    public void onOpen(String errorMessage) {
        Log.i(TAG, "showError: " + errorMessage);

        AppUtils.hideKeyboard(this);
        if (errorMessage.startsWith("Su")) {
            new FeedbackDialog(this)
                    .setFeedback("", errorMessage.substring(2), false, 1, "");
        } else {
            AppUtils.showError(this, errorMessage);

        }
        return;
    }

    /**
     * Shows the in-layout banner, plays a 500 ms attention animation and vibrates, then hides the
     * banner after 3200 ms.
     */
    public void showMessage(String message) {
        TextView messageText;
        ConstraintLayout messagecontainer;

        messageText = findViewById(R.id.error_txt);
        messagecontainer = findViewById(R.id.error_lyt);

        messagecontainer.setVisibility(View.VISIBLE);
        messageText.setText(message);

        // The "Su" prefix switches the banner to the success colour and strips the prefix;
        // "SuComing Soon" displays as "Coming Soon".
        if (message.startsWith("Su")) {

            messageText.setBackgroundColor(getResources().getColor(R.color.sucess));
            messageText.setText(message.substring(2));
        }
        AnimatorSet mSetRightOut = AnimationUtils.createAttentionAnimator(messagecontainer);
        mSetRightOut.setDuration(500);
        mSetRightOut.setInterpolator(new AccelerateDecelerateInterpolator());
        mSetRightOut.start();

        // The reset puts the background back to red, so a later message without the prefix shows
        // in the error colour even right after a success.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                messageText.setText(" ");
                messagecontainer.setVisibility(View.GONE);
                messageText.setBackgroundColor(getResources().getColor(R.color.red));

            }
        }, 3200);

        AppUtils.vibrateDevice(this);
        return;
    }

    /**
     * Matches exact tag strings; the same screen is reached by a different action depending on
     * whether the current destination is the all-services screen, and an unknown tag navigates
     * nowhere.
     */
    public void navigateToFragment(String check) {
        AppUtils.hideKeyboard(this);
        // Every tag except "home" also closes the search overlay, so a service picked from the
        // overlay does not stay covered by it.
        if (!check.contentEquals("home")) {
            overlayLayout.setVisibility(View.GONE);
        }
        AppUtils.hideKeyboard(this);

        if (check.contentEquals("airtimeFragement")) {
            if (Navigation.findNavController(this, R.id.inner_host_nav).getCurrentDestination().getId() == R.id.allservices_nav)
                Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_service_to_airtime, null, null);
            else Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_home_to_airtime, null, null);


        } else if (check.contentEquals("PowerFragment")) {
            if (Navigation.findNavController(this, R.id.inner_host_nav).getCurrentDestination().getId() == R.id.allservices_nav)
                Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_service_to_power, null, null);
            else Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.power_nav, null, null);

        } else if (check.contentEquals("CableFragement")) {
            if (Navigation.findNavController(this, R.id.inner_host_nav).getCurrentDestination().getId() == R.id.allservices_nav)
                Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_service_to_cable, null, null);
            else Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.cable_nav, null, null);

        } else if (check.contentEquals("TransferFragment")) {

            if (Navigation.findNavController(this, R.id.inner_host_nav).getCurrentDestination().getId() == R.id.allservices_nav)
                Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_service_to_transfer, null, null);
            else Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.transfer_nav, null, null);

        } else if (check.contentEquals("allServicesFragment")) {

            // The all-services and travel destinations are navigated to directly, whatever the
            // current destination is.
            Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.allservices_nav, null, null);

        } else if (check.contentEquals("travelFragment")) {

            Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.travel_nav, null, null);

        } else if (check.contentEquals("Data")) {

            Log.i(TAG, "setFragmentForService: " + Navigation.findNavController(this, R.id.inner_host_nav).getCurrentDestination().getId());
            if (Navigation.findNavController(this, R.id.inner_host_nav).getCurrentDestination().getId() == R.id.allservices_nav) {
                Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_service_to_data, null, null);

            } else Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_home_to_data, null, null);

        }

    }

    @Override
    public void onClose(String string) {
        Log.i(TAG, "onFragmentInteraction: " + string);
        currentPage = string;

        switch (string) {
            case "home":
                Log.i("TAG", "onFragmentInteraction: " + pendingTag);
                Navigation.findNavController(this, R.id.inner_host_nav).navigate(R.id.action_power_to_home, null, null);

                break;
            case "Collections":
                showMessage("SuComing Soon");
                break;
            case "Bulk Transfer":
                AppUtils.openActivity(this, BulkTransferActivity.class);
                break;
            case "Sports Betting":
                showMessage("SuComing Soon");
                break;
            case "Buy Airtime":
                setFragmentForService(new AirtimeFragment(), "airtimeFragement");
                break;
            case "Buy Electricity":
                setFragmentForService(new BuyPowerFragment(), "PowerFragment");
                break;
            case "transfer money":
                setFragmentForService(new TransferFragment(), "TransferFragment");
                break;
            case "Pay TV Bills":
                setFragmentForService(new CableFragment(), "CableFragement");
                break;
            case "Pay for Travel":
                // The travel screen opens only when the running package name matches this exact
                // value; otherwise the case does nothing.
                if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
                    Intent intent = new Intent(this, TravelActivity.class);
                    intent.putExtra("transitType", "fromDashboard");
                    startActivity(intent);
                }


                break;
            case "Data":
                setFragmentForService(new DataFragment(), "Data");
                break;
            case "Donation":
                showMessage("SuComing Soon");
                break;
            case "Insurance":
                AppUtils.openActivity(this, InsuranceActivity.class);
                break;
            case "Salary Payment":

                // Selected while on the all-services screen, this shows "Coming Soon" and returns
                // early, skipping the log at the end of the case.
                if (Navigation.findNavController(this, R.id.inner_host_nav).getCurrentDestination().getId() == R.id.allservices_nav) {
                    showMessage("SuComing Soon");
                    return;
                }


                // With the overlay hidden it navigates to all services; with the overlay showing
                // it reports "Coming Soon" instead.
                if (overlayLayout.getVisibility() == View.GONE) {
                    setFragmentForService(new AllServicesFragment(), "allServicesFragment");
                } else {
                    showMessage("SuComing Soon");
                }
                Log.i(TAG, "onFragmentInteraction: " + overlayLayout.getVisibility());
                break;


        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of the update request
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Application Updated Successfully", Toast.LENGTH_SHORT).show();
                // The update was successful
            }

            if (requestCode == 1003 && resultCode == RESULT_FIRST_USER) {
                Toast.makeText(this, "Application Updated Failed", Toast.LENGTH_SHORT).show();
                // The update failed
            }
        }
    }

    @Override
    public void onSearchClick() {
        overlayLayout.setVisibility(View.VISIBLE);
        // Every overlay open reloads the services. Clearing the text then restores the full list.
        loadServices();
        searchEditText.setText("");
        Log.d(TAG, "fragmentContactActivity: communicating");
    }

    private void setFragmentForService(Fragment fragment, String tag) {

        navigateToFragment(tag);

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Two separate update-info requests are made on each resume; the first result goes to
        // DashboardUpdateListener and the second to the lambda below.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new DashboardUpdateListener(this));
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Only an immediate update that is already in progress is restarted, so a user who
            // left the update screen is returned to it.
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {
                // If an in-app update is already running, resume the update.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            1003);
                } catch (IntentSender.SendIntentException e) {
                    // A failure to launch the update intent is rethrown unchecked and crashes the
                    // activity instead of being ignored.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public final void showUpdateSnackbar() {
        final View contextView = findViewById(android.R.id.content);
        // LENGTH_INDEFINITE keeps the bar on screen until the action is taken or the bar is
        // replaced; DashboardActionListener handles the tap.
        Snackbar snackbar = Snackbar.make(contextView, "New App is ready", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install Update", new DashboardActionListener(this));
        snackbar.show();
    }

    @Override
    public void onStop() {
        // Unregistering on stop keeps install-state callbacks away from an activity that is not
        // visible.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }

        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Registers the listener again after onStop removed it; onCreate does the first
        // registration.
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * Drawer rows: the screens that only the drawer opens.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes before the target screen opens, and true is returned for any item,
        // including ids that match no branch.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getItemId() == R.id.nav_history) {
            AppUtils.openActivity(this, TransactionHistoryActivity.class);
        } else if (item.getItemId() == R.id.nav_settings) {
            AppUtils.openActivity(this, SettingsActivity.class);
        } else if (item.getItemId() == R.id.nav_referral) {
            AppUtils.openActivity(this, ReferralActivity.class);
        } else if (item.getItemId() == R.id.nav_beneficiaries) {
            AppUtils.openActivity(this, BeneficallyActivity.class);
        }
        return true;
    }
}
