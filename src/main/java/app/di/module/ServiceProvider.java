/*
 * Creates the ApiService implementation from the Retrofit instance. Retrofit.create throws
 * IllegalArgumentException if ApiService is not an interface, so such a failure shows up here
 * rather than at the first request.
 */
package app.di.module;

import javax.inject.Provider;
import retrofit2.Retrofit;

import java.util.Objects;

import app.tasks.api.ApiService;


public final class ServiceProvider implements Provider {
  public final ApiModule apiModule;

  public final Provider<Retrofit> retrofitProvider;

  public ServiceProvider(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    ApiModule module = apiModule;
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    ApiService service = retrofit.create(ApiService.class);
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
