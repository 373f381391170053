/*
 * Groups an API service, data store, executor and Android context; every task in this package
 * reads only its dataStore field.
 */
package app.repository;

import android.content.Context;

import app.tasks.api.ApiService;
import app.data.local.LoginDataPresenter;

import java.util.concurrent.Executor;

public class ServiceContext {

    public Executor executor;

    public LoginDataPresenter dataStore;
    public Context context;
    public ApiService apiService;

    /**
     * Argument order differs from field order: API service first, then store, executor and
     * context.
     */
    public ServiceContext(ApiService apiService, LoginDataPresenter store, Executor executor, Context context) {

        this.dataStore = store;
        this.executor = executor;
        this.context = context;
        this.apiService = apiService;
    }
}
