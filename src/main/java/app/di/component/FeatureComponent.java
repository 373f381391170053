package app.di.component;

import app.viewmodel.BankingViewModelFactory;

import io.reactivex.disposables.CompositeDisposable;

/**
 * What a screen takes from its feature component.
 */
public interface FeatureComponent {

    BankingViewModelFactory bankingViewModelFactory();

    CompositeDisposable compositeDisposable();
}
