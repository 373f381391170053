/*
 * Builds a new BankingViewModelFactory on each get call and fills its repository from the injected
 * ServiceContext provider, so each factory receives whatever that provider returns at that moment.
 */
package app.viewmodel;

import app.repository.ServiceContext;

import javax.inject.Provider;

public final class BankingViewModelFactoryProvider implements Provider {

    public final Provider<ServiceContext> repositoryProvider;

    public BankingViewModelFactoryProvider(Provider<ServiceContext> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        BankingViewModelFactory instance = new BankingViewModelFactory();
        instance.repository = repositoryProvider.get();
        return instance;
    }
}
