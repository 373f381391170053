/*
 * Assembles the app's objects by hand. The outer component owns the context and a background
 * executor. Each feature component, made from an ApiModule, chains providers from logging through
 * OkHttp, Retrofit, the API service, the Room database and its DAO up to the repository and the
 * view model factory. Each provider is wrapped in DoubleCheck, which builds the object on the
 * first get() and returns that same instance afterwards, so nothing is created until one of the
 * two accessors is called.
 */
package app.di.component;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;
import com.google.gson.Gson;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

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

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Built once per AppComponent and read by every feature component, so all of them share one
   * Context.
   */
  public Provider<Context> contextProvider;

  /**
   * One single-thread executor per AppComponent, shared by the repositories of every feature
   * component created from it.
   */
  public Provider<Executor> executorProvider;

  private DaggerAppComponent(Builder builder) {
    Provider context = new ContextProvider(builder.contextModule);
    // DoubleCheck.provider wraps a provider only when it is not one already, so it is never
    // wrapped twice; every provider below follows the same pattern.
    this.contextProvider = DoubleCheck.provider(context);
    Provider executor = new ExecutorProvider(builder.contextModule);
    this.executorProvider = DoubleCheck.provider(executor);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a fresh provider graph, so separate feature components get separate clients,
   * databases and repositories but the same context and executor.
   */
  public FeatureComponent createFeatureComponent(ApiModule apiModule) {
    return new FeatureComponentImpl(apiModule);
  }

  public final class FeatureComponentImpl implements FeatureComponent {
    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<ApiService> apiServiceProvider;

    public Provider<AppDatabase> databaseProvider;

    public Provider<LoginDataPresenter> daoProvider;

    public Provider<ServiceContext> repositoryProvider;

    public Provider<BankingViewModelFactory> bankingViewModelFactoryProvider;

    public Provider<CompositeDisposable> compositeDisposableProvider;

    public Provider<Gson> gsonProvider;

    public Provider<HttpLoggingInterceptor> loggingProvider;

    private FeatureComponentImpl(ApiModule apiModule) {
      // Fails right away on a null module instead of at the first get().
      Objects.requireNonNull(apiModule);
      Provider compositeDisposable = new CompositeDisposableProvider(apiModule);
      this.compositeDisposableProvider =
          DoubleCheck.provider(compositeDisposable);
      Provider gson = new GsonProvider(apiModule);
      this.gsonProvider = DoubleCheck.provider(gson);
      Provider logging = new LoggingInterceptorProvider(apiModule);
      logging = DoubleCheck.provider(logging);
      this.loggingProvider = logging;
      // Order matters here and below: each provider captures the fields it depends on as they are
      // now. A provider built before its dependency's field is assigned would store null and fail
      // on its first get().
      Provider okHttpClient = new OkHttpClientProvider(apiModule, loggingProvider, contextProvider);
      okHttpClient = DoubleCheck.provider(okHttpClient);
      this.okHttpClientProvider = okHttpClient;
      Provider retrofit = new RetrofitProvider(apiModule, gsonProvider, okHttpClientProvider);
      retrofit = DoubleCheck.provider(retrofit);
      this.retrofitProvider = retrofit;
      Provider apiService = new ServiceProvider(apiModule, retrofitProvider);
      this.apiServiceProvider =
          DoubleCheck.provider(apiService);
      Provider database = new DatabaseProvider(apiModule, contextProvider);
      database = DoubleCheck.provider(database);
      this.databaseProvider = database;
      DaoProvider dao = new DaoProvider(apiModule, databaseProvider);
      Provider wrappedDao = DoubleCheck.provider(dao);
      this.daoProvider = wrappedDao;
      // The repository's first get() drives the whole chain: the service through Retrofit, Gson,
      // OkHttp and logging, and the DAO through the database.
      Provider repository =
          new RepositoryProvider(
              apiModule, apiServiceProvider, daoProvider, executorProvider, contextProvider);
      repository = DoubleCheck.provider(repository);
      this.repositoryProvider = repository;
      Provider bankingViewModelFactory = new BankingViewModelFactoryProvider(repositoryProvider);
      this.bankingViewModelFactoryProvider =
          DoubleCheck.provider(bankingViewModelFactory);
    }

    @Override
    public BankingViewModelFactory bankingViewModelFactory() {
      return bankingViewModelFactoryProvider.get();
    }

    /**
     * Uses none of the other providers, so this builds only the CompositeDisposable.
     */
    @Override
    public CompositeDisposable compositeDisposable() {
      return compositeDisposableProvider.get();
    }
  }

  /**
   * contextModule is a public field, set directly or through contextModule(module).
   */
  public static final class Builder {
    public ContextModule contextModule;

    private Builder() {}

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = contextModule;
      return this;
    }

    /**
     * Each call makes a separate component with its own cached context and executor.
     */
    public AppComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
