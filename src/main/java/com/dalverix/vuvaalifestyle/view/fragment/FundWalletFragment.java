/*
 * Shows the fund-wallet screen. onCreateView inflates the layout and builds a dependency graph,
 * which supplies a BankingViewModelFactory and a CompositeDisposable. onViewCreated finds the
 * views and gives each payment option a click listener that wraps this fragment. onResume plays an
 * attention animation on the header and publishes a FundWalletPaymentCallback in the static
 * DashboardDefaultActivity.sessionStore. onPause removes that callback only if the slot still
 * holds the same object, and onStop clears the disposable container.
 */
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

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
import app.animation.AnimationUtils;
import io.reactivex.disposables.CompositeDisposable;

/**
 * PairCallback is implemented with an empty accept, so calls made through that interface have no
 * effect on this screen.
 */
public class FundWalletFragment extends Fragment implements PairCallback {

    public CardView viaCard;
    public CardView viaTransfer;
    public TextView transIdDetailsVal;
    public TextView chargesVal;
    public TextView summaryVal;
    public TextView transactionAmountVal;
    public TextView headerTitle;
    public BankingViewModelFactory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_fund_wallet, container, false);

        // A new component graph is built every time this runs. ContextModule receives the result
        // of getActivity(), so that result must be available at this point.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this.getActivity());
        AppComponent appComponent = builder.build();

        DaggerAppComponent daggerAppComponent = (DaggerAppComponent) appComponent;
        // The factory and the disposable container both come from this one feature component,
        // which is created from the app component together with an ApiModule.
        DaggerAppComponent.FeatureComponentImpl featureComponent = (DaggerAppComponent.FeatureComponentImpl) daggerAppComponent.createFeatureComponent(new ApiModule("https://api.example/API_TOKEN/v1/"));
        this.viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();

        // Kept in a field so that onStop works on this same object.
        this.disposables = featureComponent.compositeDisposableProvider.get();

        // The view model is scoped to this fragment through ViewModelProviders, but the result is
        // held only in this local.
        BankingViewModel banking = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);
        return view;
    }

    public CompositeDisposable disposables;

    @Override
    public void onResume() {
        super.onResume();
        getActivity();

        // Set header
        AnimatorSet animatorSet = AnimationUtils.createAttentionAnimator(headerTitle);
        // The header is made visible before the set starts, so the animation plays on a shown
        // view. The 1000 ms duration and the interpolator apply to the whole set.
        headerTitle.setVisibility(View.VISIBLE);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();

        // A new callback is created on each resume and kept in this field as well as the static
        // slot, so onPause can compare the two by identity.
        sessionCallback = new FundWalletPaymentCallback(this);
        DashboardDefaultActivity.sessionStore = sessionCallback;
    }

    private FundWalletPaymentCallback sessionCallback;

    @Override
    public void onPause() {
        // If another screen has already replaced the static slot, its callback is left in place
        // and only this fragment's reference is dropped.
        if (DashboardDefaultActivity.sessionStore == sessionCallback) {
            DashboardDefaultActivity.sessionStore = null;
        }
        sessionCallback = null;
        super.onPause();
    }

    @Override
    public void accept(String appUsername, String message) {
    }

    @Override
    public void onStop() {
        // The null check covers onStop running when onCreateView has not assigned disposables.
        if (disposables != null) {
            // In RxJava, clear() disposes the current members but leaves the container able to
            // accept new ones, unlike dispose(). The check skips a container that is already
            // disposed.
            if (!disposables.isDisposed()) {
                disposables.clear();
            }
        }
        super.onStop();
    }

    public EventCallback activityCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless getActivity() returns an EventCallback.
        activityCallback = (EventCallback) this.getActivity();
    }

    /**
     * The first parameter is the inflated root view, although it is named savedInstanceState, and
     * every lookup below runs on it.
     */
    @Override
    public void onViewCreated(View savedInstanceState, Bundle savedInstanceState2) {

        // onResume animates headerTitle, so headerTitle must be found here before onResume runs. The click
        // listeners below also depend on viaCard and viaTransfer being found first.
        AppUtils.applySplashStyle(getActivity());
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

        // Each listener is given this fragment, so a click acts on it. This line throws
        // NullPointerException if the layout lacks either id, because findViewById then returns
        // null.
        viaCard.setOnClickListener(new FundWalletSheetOpener(this));
        viaTransfer.setOnClickListener(new FundWalletTransferListener(this));

    }
}
