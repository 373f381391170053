/*
 * Shows the activation layout with the splash style, then builds the dependency graph. That graph
 * is a Dagger app component bound to this activity as context, then a feature component for an API
 * module with a fixed base URL, and from it a banking view-model factory and a disposable
 * container.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

public class ActivationActivity extends AppCompatActivity {

    public BankingViewModelFactory factory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        AppUtils.applySplashStyle(this);

        AppComponent appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();
        ApiModule apiModule=new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/");
        FeatureComponent featureComponent = appComponent.createFeatureComponent(apiModule);
        factory = featureComponent.bankingViewModelFactory();
        CompositeDisposable disposable = featureComponent.compositeDisposable();
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned after a configuration change instead of being rebuilt.
        BankingViewModel viewModel = ViewModelProviders.of(this, factory).get(BankingViewModel.class);
    }
}
