/*
 * Runs the portrait landing screen. onCreate builds a dependency component to get a view-model
 * factory and a disposable container, then requests legal data off the main thread. It shows a
 * policy dialog until an agreement flag is stored and sets up a looping, auto-scrolling onboarding
 * pager with login and sign-up buttons. Shared-element transitions on the logo are cleared in
 * onStop and on back. Subscriptions added in onCreate are cleared in onDestroy.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.LandingErrorHandler;
import app.ui.handlers.LandingLoginClickListener;
import app.ui.handlers.LandingSignUpClickListener;
import app.ui.handlers.LegalResponseHandler;
import app.transfer.adapters.OnboardingPagerAdapter;
import app.dialog.PolicyDialog;
import app.util.AppUtils;
import app.util.ValueCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ValueCallback is implemented with an empty onValue, so any value delivered to this screen is
 * ignored.
 */
public class LandingActivity extends AppCompatActivity implements ValueCallback {

    /**
     * Obtained through ViewModelProviders with appRepository, so it is scoped to this activity.
     */
    public BankingViewModel authViewModel;
    /**
     * Holds the legal-data subscription; onDestroy clears it.
     */
    public CompositeDisposable disposables;
    /**
     * The view-model factory supplied by the feature component; it is handed to ViewModelProviders
     * in onCreate.
     */
    public BankingViewModelFactory appRepository;
    /**
     * Assigned in onCreate; onStop and onBackPressed both dereference it to clear its transition
     * name.
     */
    public ImageView logoImage;

    @Override
    public void onBackPressed() {

        getWindow().setSharedElementReturnTransition(null);
        getWindow().setSharedElementReenterTransition(null);
        logoImage.setTransitionName(null);
        finishAffinity();
        ExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Each creation of this screen builds a new component, with this activity as its context
        // module.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();

        ApiModule apiModule = new ApiModule("https://service.example/API_KEY_PLACEHOLDER/v1/");
        // The cast to the concrete implementation gives access to the provider fields used just
        // below for the factory and the disposable container.
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        appRepository = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        authViewModel = ViewModelProviders
                .of(this, appRepository)
                .get(BankingViewModel.class);

        // The request runs on the IO scheduler and delivers on the main thread.
        // LegalResponseHandler receives the result and LandingErrorHandler any error, and the
        // subscription is tracked so onDestroy can clear it.
        disposables.add(authViewModel.repository.apiService.getLegalData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LegalResponseHandler(this), new LandingErrorHandler(this)));

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // A missing "isAgree" key reads as false, so the policy dialog appears on every launch
        // until something stores true under that key.
        boolean terms_dialog = prefs.getBoolean("isAgree", false);
        if (!terms_dialog) {
            new PolicyDialog(this).show();
        }

        UltraViewPager ultraViewPager = findViewById(R.id.ultra_viewpager);
        // The logo must be found here because the lifecycle methods later rely on logoImage being
        // non-null.
        logoImage = findViewById(R.id.logo_img);

        // Set the mode of paging
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);


        // Initiate viewpager adapter
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(false);
        ultraViewPager.setAdapter(adapter);


        // Runs on every creation of this screen: AppUtils.clearBalance, then the view model's
        // refresh and clearCache, in that order.
        AppUtils.clearBalance(LandingActivity.this);
        authViewModel.refresh();
        authViewModel.clearCache();

        // Enter and return shared-element transitions both last 800 ms, and the return
        // decelerates; the window must already have these transitions, since their setters are
        // called on the returned objects.
        getWindow().getSharedElementEnterTransition().setDuration(800);
        getWindow().getSharedElementReturnTransition().setDuration(800).setInterpolator(new DecelerateInterpolator());

        // remove any existing indicator and then build a new one
        // The previous indicator is removed first so that two indicators never sit in the pager at
        // once.
        ultraViewPager.initIndicator();



        //Initiate Indicator properties
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.btn))
                .setNormalColor(getResources().getColor(R.color.v_primary))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        // bottom, centered horizontally
        ultraViewPager.getIndicator().setGravity(81);

        // attach the configured indicator to the pager
        // The indicator is detached and re-added after its properties are set, filling the pager.
        ultraViewPager.getIndicator().build();


        //Set the infinite loop
        ultraViewPager.setInfiniteLoop(true);

        //Set the duration of autoScroll and begin auto scroll effect
        ultraViewPager.setAutoScroll(3000);



        // Both listeners receive this activity, so they can start the next screen from it.
        findViewById(R.id.login_btn).setOnClickListener(new LandingLoginClickListener(this));
        findViewById(R.id.signup_btn).setOnClickListener(new LandingSignUpClickListener(this));

    }

    @Override
    public void onStop() {

        getWindow().setSharedElementReturnTransition(null);
        getWindow().setSharedElementReenterTransition(null);
        logoImage.setTransitionName(null);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // clear() disposes the current subscriptions but leaves the container able to take new
        // ones.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onValue(String key) {
    }
}
