/*
 * Creates BankingViewModel instances for ViewModelProvider from the repository field, which must
 * be assigned before create is called.
 */
package app.viewmodel;

import app.repository.ServiceContext;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BankingViewModelFactory implements ViewModelProvider.Factory {

    public ServiceContext repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Passes only for BankingViewModel or a supertype, which keeps the unchecked cast valid;
        // any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(BankingViewModel.class)) {
            return (T) new BankingViewModel(repository);
        }
        throw new IllegalArgumentException("Wrong ViewModel class");
    }
}
