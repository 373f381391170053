package app.viewmodel;

import app.repository.ServiceContext;

import l.a.a;

public final class BankingViewModelFactoryProvider implements a {

    public final a<ServiceContext> repositoryProvider;

    public BankingViewModelFactoryProvider(a<ServiceContext> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        BankingViewModelFactory instance = new BankingViewModelFactory();
        instance.repository = repositoryProvider.get();
        return instance;
    }
}
