package com.dalverix.vuvaalifestyle.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m.b.m_2;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.EventCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import k.a.o.b_2;

/**
 * Referral screen. k0 is empty, so the layout shows exactly as it was inflated.
 */
public class ReferralFragment extends m_2 {

    public BankingViewModelFactory viewModelFactory;

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_referral, container, false);

        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        // Builds the same component graph as the other fragments. Only viewModelFactory is kept in
        // a field; disposables and the view model stay local.
        builder.contextModule = new ContextModule(this.o());
        AppComponent appComponent = builder.build();

        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) appComponent;
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) daggerAppComponent.createFeatureComponent(new ApiModule("https://api.example/API_TOKEN/v1/"));
        this.viewModelFactory = featureComponent.viewModelFactoryProvider.get();

        b_2 disposables = featureComponent.disposablesProvider.get();

        BankingViewModel viewModel = c.h.b.e_2.M(this, viewModelFactory).a(BankingViewModel.class);
        return view;
    }


    @Override
    public void g0() {
        R = true;
    }

    @Override
    public void k0(View view, Bundle savedInstanceState) {
    }

    public EventCallback activityCallback;

    @Override
    public void O(Context context) {
        super.O(context);
        // Throws ClassCastException unless o() returns an EventCallback.
        activityCallback = (EventCallback) o();
    }
}
