package com.dalverix.vuvaalifestyle.view;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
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

import c.b.c.j_2;

import com.dalverix.vuvaalifestyle.R;
import com.tmall.ultraviewpager.UltraViewPager;

import f.n.a.d_2;
import f.n.a.f_2;

/**
 * Landing screen: an auto-scrolling onboarding pager and the entry points to log in and sign up.
 * The ValueCallback method onValue does nothing here.
 */
public class LandingActivity extends j_2 implements ValueCallback {

    public BankingViewModel authViewModel;
    public k.a.o.b_2 disposables;
    public BankingViewModelFactory appRepository;
    public ImageView logoImage;

    /**
     * The shared-element transitions and the logo's transition name are cleared first, so the logo
     * does not animate back into an earlier screen. finishAffinity then closes every activity in
     * this task, not only this one.
     */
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

        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();

        ApiModule apiModule = new ApiModule("https://service.example/API_KEY_PLACEHOLDER/v1/");
        DaggerAppComponent.FeatureComponent featureComponent =
                (DaggerAppComponent.FeatureComponent) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        appRepository = featureComponent.viewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        authViewModel = c.h.b.e_2
                .N(this, appRepository)
                .a(BankingViewModel.class);

        // The terms request runs while the rest of onCreate carries on. Its result and any error
        // each go to a handler that receives this activity.
        disposables.c(authViewModel.serviceContext.apiService.fetchTerms()
                .b(k.a.n.a.a.a())
                .f(k.a.t.a.c)
                .c(new LegalResponseHandler(this), new LandingErrorHandler(this)));

        // The policy dialog appears on every creation until "isAgree" is stored as true in
        // "MY_PREFS_NAME". A missing key counts as not agreed.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        boolean terms_dialog = prefs.getBoolean("isAgree", false);
        if (!terms_dialog) {
            new PolicyDialog(this).show();
        }

        UltraViewPager ultraViewPager = findViewById(R.id.ultra_viewpager);
        logoImage = findViewById(R.id.logo_img);

        // Set the mode of paging
        ultraViewPager.setScrollMode(UltraViewPager.b_2.HORIZONTAL);


        // Initiate viewpager adapter
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(false);
        ultraViewPager.setAdapter(adapter);


        // This runs on every creation of the screen. Any cached balance, session and cache state
        // is dropped before the user logs in again.
        AppUtils.clearBalance(LandingActivity.this);
        authViewModel.resetSession();
        authViewModel.resetCache();

        // Both directions take 800 ms. Only the return animation decelerates.
        getWindow().getSharedElementEnterTransition().setDuration(800);
        getWindow().getSharedElementReturnTransition().setDuration(800).setInterpolator(new DecelerateInterpolator());

        // remove any existing indicator and then build a new one
        f_2 oldIndicator = ultraViewPager.t;
        // The previous indicator is removed first so that two indicators never sit in the pager at
        // once.
        if (oldIndicator != null) {
            ultraViewPager.removeView(oldIndicator);
            ultraViewPager.t = null;
        }
        f_2 paramsIndicator = new f_2(ultraViewPager.getContext());
        ultraViewPager.t = paramsIndicator;
        paramsIndicator.setViewPager(ultraViewPager.s);
        ultraViewPager.t.setIndicatorBuildListener(new d_2(ultraViewPager));



        //Initiate Indicator properties
        f_2 indicator = (f_2) ultraViewPager.getIndicator();
        indicator.t = 1;
        indicator.u = getResources().getColor(R.color.btn);
        indicator.v = getResources().getColor(R.color.v_primary);
        // 5 dp is converted to pixels for the current density. For example, density 3.0 gives 15
        // px.
        indicator.q = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // bottom, centered horizontally
        ((f_2)ultraViewPager.getIndicator()).s = 81;

        // attach the configured indicator to the pager
        f_2.a buildListener = ((f_2)ultraViewPager.getIndicator()).A;
        // The indicator is detached and re-added after its properties are set. The -1, -1 values
        // are MATCH_PARENT for both width and height.
        if (buildListener != null) {
            d_2 indicatorListener = (d_2) buildListener;
            indicatorListener.a.removeView(indicatorListener.a.t);
            indicatorListener.a.addView(indicatorListener.a.t, new ViewGroup.LayoutParams(-1, -1));
        }


        //Set the infinite loop
        ultraViewPager.setInfiniteLoop(true);

        //Set the duration of autoScroll and begin auto scroll effect
        ultraViewPager.setAutoScroll(3000);



        findViewById(R.id.login_btn).setOnClickListener(new LandingLoginClickListener(this));
        findViewById(R.id.signup_btn).setOnClickListener(new LandingSignUpClickListener(this));

    }

    /**
     * Does the same clearing as onBackPressed, so the logo takes no part in shared-element
     * transitions once this screen is hidden.
     */
    @Override
    public void onStop() {

        getWindow().setSharedElementReturnTransition(null);
        getWindow().setSharedElementReenterTransition(null);
        logoImage.setTransitionName(null);
        super.onStop();
    }

    @Override
    public void onValue(String key) {
    }
}
