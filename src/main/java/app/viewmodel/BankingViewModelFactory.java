package app.viewmodel;

import app.repository.ServiceContext;

import c.p.x;
import c.p.y;

public class BankingViewModelFactory implements y.b_2 {

    public ServiceContext repository;

    @Override
    public <T extends x> T a(Class<T> modelClass) {

        if (modelClass.isAssignableFrom(BankingViewModel.class)) {
            return (T) new BankingViewModel(repository);
        }
        throw new IllegalArgumentException("Wrong ViewModel class");
    }
}
