package app.di.module;

import java.util.Objects;

import app.tasks.api.ApiService;

import s.z;

public final class ServiceProvider implements l.a.a {
  public final ApiModule apiModule;

  public final l.a.a<z> retrofitProvider;

  public ServiceProvider(ApiModule apiModule, l.a.a<z> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The retrofit provider is queried before the module null check, so a null module still builds
   * the whole client chain first.
   */
  @Override
  public Object get() {
    ApiModule module = apiModule;
    z retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    ApiService service = retrofit.b(ApiService.class);
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
