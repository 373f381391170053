/*
 * Builds the ServiceContext repository from the API service, login DAO, executor and context,
 * fetched in that order before the module is checked. Fetching the service and DAO builds
 * Retrofit, OkHttp, Gson and the Room database on first use, so the first get() does most of the
 * graph's setup. Each uncached get() makes a new ServiceContext.
 */
package app.di.module;

import javax.inject.Provider;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.data.local.LoginDataPresenter;
import app.repository.ServiceContext;
import app.tasks.api.ApiService;

public final class RepositoryProvider implements Provider {
  public final ApiModule apiModule;

  public final Provider<ApiService> apiServiceProvider;

  public final Provider<LoginDataPresenter> daoProvider;

  public final Provider<Executor> executorProvider;

  public final Provider<Context> contextProvider;

  public RepositoryProvider(ApiModule apiModule, Provider<ApiService> apiServiceProvider,
      Provider<LoginDataPresenter> daoProvider, Provider<Executor> executorProvider,
      Provider<Context> contextProvider) {
    this.apiModule = apiModule;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    ApiModule module = apiModule;
    ApiService apiService = apiServiceProvider.get();
    LoginDataPresenter dao = daoProvider.get();
    Executor executor = executorProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    return new ServiceContext(apiService, dao, executor, context);
  }
}
