package com.dalverix.vuvaalifestyle.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import c.b.c.j_2;

import com.dalverix.vuvaalifestyle.R;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.ForgetClickListener;
import app.ui.handlers.ForgetPasswordClickListener;
import app.dialog.LoadingOverlay;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

/**
 * Password recovery screen. It has no onResume, so it schedules no inactivity timeout.
 */
public class ForgetPasswordActivity extends j_2 {
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public k.a.o.b_2 disposables;
    public Button forgetButton;
    public LoadingOverlay pickerHelper;
    public static final int DEFAULT_FLAG = 0;
    public Context context = this;

    @Override
    public void onBackPressed() {
        s.b(); f.j.a.c.a.a.e_2.a0(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_bg));
        // A value of 1 means SCREEN_ORIENTATION_PORTRAIT, which locks this screen to portrait.
        setRequestedOrientation(1);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://backend.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = c.h.b.e_2
                .N(this, repository = featureComponent.bankingViewModelFactoryProvider.get())
                .a(BankingViewModel.class);

        forgetButton = findViewById(R.id.forget_password_btn);
        // Created before the listeners, which receive this activity and can use the overlay.
        pickerHelper = new LoadingOverlay(ForgetPasswordActivity.this);

        findViewById(R.id.have_acc).setOnClickListener(new ForgetPasswordClickListener(this));
        forgetButton.setOnClickListener(new ForgetClickListener(this));
    }

}
