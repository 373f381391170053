package com.dalverix.vuvaalifestyle.view.fragment;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.m.b.m_2;

import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog2.FundWalletPaymentCallback;
import app.dialog2.FundWalletSheetOpener;
import app.dialog2.FundWalletTransferListener;
import app.util.AppUtils;
import app.util.EventCallback;
import app.util.PairCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import f.j.a.c.a.a.e_2;
import k.a.o.b_2;

/**
 * Screen offering two ways to fund the wallet. The PairCallback accept is empty, so calls through
 * that interface have no effect here.
 */
public class FundWalletFragment extends m_2 implements PairCallback {

    public CardView viaCard;
    public CardView viaTransfer;
    public TextView transIdDetailsVal;
    public TextView chargesVal;
    public TextView summaryVal;
    public TextView transactionAmountVal;
    public TextView headerTitle;
    public BankingViewModelFactory viewModelFactory;

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_fund_wallet, container, false);

        // A new component graph is built every time this runs. ContextModule receives the result
        // of k(), so that result must be available at this point.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this.k());
        AppComponent appComponent = builder.build();

        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) appComponent;
        // These casts assume the concrete DaggerAppComponent and its FeatureComponentImpl. Any
        // other AppComponent implementation fails with ClassCastException.
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) daggerAppComponent.createFeatureComponent(new ApiModule("https://api.example/API_TOKEN/v1/"));
        this.viewModelFactory = featureComponent.viewModelFactoryProvider.get();

        // Kept in a field so that j0 works on this same object.
        this.disposables = featureComponent.disposablesProvider.get();

        BankingViewModel banking = c.h.b.e_2.M(this, viewModelFactory).a(BankingViewModel.class);
        return view;
    }

    public b_2 disposables;

    @Override
    public void g0() {
        R = true;
        k();

        // Set header
        AnimatorSet animatorSet = e_2.c(headerTitle);
        headerTitle.setVisibility(View.VISIBLE);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();

        // Overwrites the static DashboardDefaultActivity.sessionStore. Whichever fragment assigns
        // it last replaces the others.
        DashboardDefaultActivity.sessionStore = new FundWalletPaymentCallback(this);
    }

    @Override
    public void accept(String appUsername, String message) {
    }

    @Override
    public void j0() {
        // The null check covers j0 running when U has not assigned disposables.
        if (disposables != null) {
            if (!disposables.o) {
                disposables.d();
            }
        }
        R = true;
    }

    public EventCallback activityCallback;

    @Override
    public void O(Context context) {
        super.O(context);
        // Throws ClassCastException unless k() returns an EventCallback.
        activityCallback = (EventCallback) this.k();
    }

    @Override
    public void k0(View savedInstanceState, Bundle savedInstanceState2) {

        // g0 animates headerTitle, so headerTitle must be found here before g0 runs. The click
        // listeners below also depend on viaCard and viaTransfer being found first.
        AppUtils.applySplashStyle(k());
        // Find views by ids
        transIdDetailsVal = (TextView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_id_details_val);
        viaCard = (CardView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.via_card);
        viaTransfer = (CardView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.via_transfer);
        chargesVal = (TextView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.charges_val);
        summaryVal = (TextView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_val);
        transactionAmountVal = (TextView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.transaction_amount_val);
        headerTitle = (TextView) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.header_title);

        // The main container
        LinearLayout mainContainer = (LinearLayout) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.fundLyt);


        ConstraintLayout summaryLyt = (ConstraintLayout) savedInstanceState.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_lyt);

        viaCard.setOnClickListener(new FundWalletSheetOpener(this));
        viaTransfer.setOnClickListener(new FundWalletTransferListener(this));

    }
}
