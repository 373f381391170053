package app.di.module;

import java.util.Objects;

import o.z;

public final class RetrofitProvider implements l.a.a {
  public final ApiModule apiModule;

  public final l.a.a<f.j.d.j_2> gsonProvider;

  public final l.a.a<z> okHttpClientProvider;

  public RetrofitProvider(ApiModule apiModule, l.a.a<f.j.d.j_2> gsonProvider,
      l.a.a<z> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Builds a new instance on every call. Client and gson are checked before use, so a missing one
   * fails here with its own message.
   */
  @Override
  public Object get() {
    ApiModule module = apiModule;
    f.j.d.j_2 gson = gsonProvider.get();
    z okHttpClient = okHttpClientProvider.get();
    Objects.requireNonNull(module);
    s.z.b_2 builder = new s.z.b_2();
    builder.a(module.baseUrl);
    Objects.requireNonNull(okHttpClient, "client == null");
    builder.b = okHttpClient;
    s.e0.a.g_2 callAdapterFactory = new s.e0.a.g_2(null, false);
    builder.e.add(callAdapterFactory);
    Objects.requireNonNull(gson, "gson == null");
    s.f0.a.a converterFactory = new s.f0.a.a(gson);
    builder.d.add(converterFactory);
    return builder.b();
  }
}
