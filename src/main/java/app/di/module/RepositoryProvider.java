package app.di.module;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

import app.data.local.LoginDataPresenter;
import app.repository.ServiceContext;
import app.tasks.api.ApiService;

public final class RepositoryProvider implements l.a.a {
  public final ApiModule apiModule;

  public final l.a.a<ApiService> apiServiceProvider;

  public final l.a.a<LoginDataPresenter> daoProvider;

  public final l.a.a<Executor> executorProvider;

  public final l.a.a<Context> contextProvider;

  public RepositoryProvider(ApiModule apiModule, l.a.a<ApiService> apiServiceProvider,
      l.a.a<LoginDataPresenter> daoProvider, l.a.a<Executor> executorProvider,
      l.a.a<Context> contextProvider) {
    this.apiModule = apiModule;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * All four dependencies are fetched before the module check, so a null module still builds the
   * service, DAO, executor and context first. Arguments follow the ServiceContext constructor
   * order: service, DAO, executor, context.
   */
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
