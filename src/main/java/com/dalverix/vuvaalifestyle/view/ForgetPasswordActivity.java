/*
 * Hosts the forgot-password form. onCreate sets the auth background, fixes portrait orientation,
 * and builds the view model and disposable container from the dependency graph. It then passes
 * this activity to ForgetClickListener for the submit button and to ForgetPasswordClickListener
 * for the have_acc view. onDestroy clears the disposables.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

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

import io.reactivex.disposables.CompositeDisposable;

public class ForgetPasswordActivity extends AppCompatActivity {
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public CompositeDisposable disposables;
    public Button forgetButton;
    public LoadingOverlay pickerHelper;
    public static final int DEFAULT_FLAG = 0;
    public Context context = this;

    @Override
    public void onBackPressed() {
        // The transition animation is applied after the default back handling has run.
        super.onBackPressed(); AnimationUtils.animateActivityTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_bg));
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://backend.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        disposables = featureComponent.compositeDisposableProvider.get();
        // repository is assigned inline while the same factory is passed to ViewModelProviders.
        viewModel = ViewModelProviders
                .of(this, repository = featureComponent.bankingViewModelFactoryProvider.get())
                .get(BankingViewModel.class);

        forgetButton = findViewById(R.id.forget_password_btn);
        pickerHelper = new LoadingOverlay(ForgetPasswordActivity.this);

        findViewById(R.id.have_acc).setOnClickListener(new ForgetPasswordClickListener(this));
        forgetButton.setOnClickListener(new ForgetClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Clearing disposes any subscription still held in disposables so it cannot reach the
        // destroyed screen.
        disposables.clear();
        super.onDestroy();
    }
}
