/*
 * Shows the referral layout without binding any views or loading data. onCreateView inflates it
 * and builds the same dependency graph as the other screens, but the view model and
 * CompositeDisposable it obtains are kept only in locals. onAttach stores the host in a public
 * field as an EventCallback.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.EventCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Referral screen. onViewCreated is empty, so the layout shows exactly as it was inflated.
 */
public class ReferralFragment extends Fragment {

    /**
     * Set in onCreateView. It is the only dependency this fragment keeps in a field.
     */
    public BankingViewModelFactory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_referral, container, false);

        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // At onCreateView the fragment is attached, so getContext() returns its host.
        builder.contextModule = new ContextModule(this.getContext());
        AppComponent appComponent = builder.build();

        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) appComponent;
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) daggerAppComponent.createFeatureComponent(new ApiModule("https://api.example/API_TOKEN/v1/"));
        this.viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();

        CompositeDisposable disposables = featureComponent.compositeDisposableProvider.get();

        BankingViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public EventCallback activityCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless getContext() returns an EventCallback.
        activityCallback = (EventCallback) getContext();
    }
}
