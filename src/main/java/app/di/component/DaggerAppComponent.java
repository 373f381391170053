package app.di.component;

import android.content.Context;

import app.data.local.LoginDataPresenter;
import app.di.module.ApiModule;
import app.di.module.CompositeDisposableProvider;
import app.di.module.ContextModule;
import app.di.module.ContextProvider;
import app.di.module.DaoProvider;
import app.di.module.DatabaseProvider;
import app.di.module.ExecutorProvider;
import app.di.module.GsonProvider;
import app.di.module.LoggingInterceptorProvider;
import app.di.module.OkHttpClientProvider;
import app.di.module.RepositoryProvider;
import app.di.module.RetrofitProvider;
import app.di.module.ServiceProvider;
import app.repository.ServiceContext;
import app.tasks.api.ApiService;
import app.viewmodel.BankingViewModelFactory;
import app.viewmodel.BankingViewModelFactoryProvider;

import com.dalverix.vuvaalifestyle.model.db.AppDatabase;

import o.z;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Holds the app-wide providers; each feature component created from it reuses this instance's
 * context and executor providers.
 */
public final class DaggerAppComponent implements AppComponent {
  public l.a.a<Context> contextProvider;

  public l.a.a<Executor> executorProvider;

  /**
   * Both providers read builder.contextModule, which build() has already checked is non-null.
   */
  private DaggerAppComponent(Builder builder) {
    l.a.a context = new ContextProvider(builder.contextModule);
    // A provider is wrapped in g.a.a only when it is not one already, so it is never wrapped
    // twice; every provider below follows the same pattern.
    this.contextProvider = !(context instanceof g.a.a) ? new g.a.a<>(context) : context;
    l.a.a executor = new ExecutorProvider(builder.contextModule);
    this.executorProvider = !(executor instanceof g.a.a) ? new g.a.a<>(executor) : executor;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call returns a new feature component with its own set of providers; nothing is cached
   * across calls.
   */
  public FeatureComponent createFeatureComponent(ApiModule apiModule) {
    return new FeatureComponentImpl(apiModule);
  }

  /**
   * An inner, non-static class, so its constructor can read the outer contextProvider and
   * executorProvider.
   */
  public final class FeatureComponentImpl implements FeatureComponent {
    public l.a.a<z> okHttpClientProvider;

    public l.a.a<s.z> retrofitProvider;

    public l.a.a<ApiService> apiServiceProvider;

    public l.a.a<AppDatabase> databaseProvider;

    public l.a.a<LoginDataPresenter> daoProvider;

    public l.a.a<ServiceContext> repositoryProvider;

    public l.a.a<BankingViewModelFactory> bankingViewModelFactoryProvider;

    public l.a.a<k.a.o.b_2> compositeDisposableProvider;

    public l.a.a<f.j.d.j_2> gsonProvider;

    public l.a.a<o.m0.a> loggingProvider;

    /**
     * Order matters here. Each provider takes the field values at construction, so a field must be
     * assigned before any provider that takes it is built, or that provider holds null. Logging
     * and context come before the client, the client before retrofit, the database before the DAO,
     * and everything before the repository and factory.
     */
    private FeatureComponentImpl(ApiModule apiModule) {
      // A null module fails here, before any provider is created.
      Objects.requireNonNull(apiModule);
      l.a.a compositeDisposable = new CompositeDisposableProvider(apiModule);
      this.compositeDisposableProvider =
          !(compositeDisposable instanceof g.a.a)
              ? new g.a.a<>(compositeDisposable)
              : compositeDisposable;
      l.a.a gson = new GsonProvider(apiModule);
      this.gsonProvider = !(gson instanceof g.a.a) ? new g.a.a<>(gson) : gson;
      l.a.a logging = new LoggingInterceptorProvider(apiModule);
      if (!(logging instanceof g.a.a)) {
        logging = new g.a.a<>(logging);
      }
      this.loggingProvider = logging;
      l.a.a okHttpClient = new OkHttpClientProvider(apiModule, loggingProvider, contextProvider);
      if (!(okHttpClient instanceof g.a.a)) {
        okHttpClient = new g.a.a<>(okHttpClient);
      }
      this.okHttpClientProvider = okHttpClient;
      l.a.a retrofit = new RetrofitProvider(apiModule, gsonProvider, okHttpClientProvider);
      if (!(retrofit instanceof g.a.a)) {
        retrofit = new g.a.a<>(retrofit);
      }
      this.retrofitProvider = retrofit;
      l.a.a apiService = new ServiceProvider(apiModule, retrofitProvider);
      this.apiServiceProvider =
          !(apiService instanceof g.a.a) ? new g.a.a<>(apiService) : apiService;
      l.a.a database = new DatabaseProvider(apiModule, contextProvider);
      if (!(database instanceof g.a.a)) {
        database = new g.a.a<>(database);
      }
      this.databaseProvider = database;
      // Declared as the final DaoProvider type rather than the raw l.a.a used elsewhere, so the
      // check below needs the Object cast to compile.
      DaoProvider dao = new DaoProvider(apiModule, databaseProvider);
      l.a.a wrappedDao;
      if ((Object) dao instanceof g.a.a) {
        wrappedDao = dao;
      } else {
        wrappedDao = new g.a.a<>(dao);
      }
      this.daoProvider = wrappedDao;
      l.a.a repository =
          new RepositoryProvider(
              apiModule, apiServiceProvider, daoProvider, executorProvider, contextProvider);
      if (!(repository instanceof g.a.a)) {
        repository = new g.a.a<>(repository);
      }
      this.repositoryProvider = repository;
      // Takes only the repository provider.
      l.a.a bankingViewModelFactory = new BankingViewModelFactoryProvider(repositoryProvider);
      this.bankingViewModelFactoryProvider =
          !(bankingViewModelFactory instanceof g.a.a)
              ? new g.a.a<>(bankingViewModelFactory)
              : bankingViewModelFactory;
    }

  }

  /**
   * contextModule is a public field that is set directly; there is no setter.
   */
  public static final class Builder {
    public ContextModule contextModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when no module was set. A module holding a null context only
     * fails later, on the first context get().
     */
    public AppComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
