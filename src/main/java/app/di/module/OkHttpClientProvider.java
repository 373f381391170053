package app.di.module;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.util.ConnectivityInterceptor;

import o.z;

public final class OkHttpClientProvider implements l.a.a {
  public final ApiModule apiModule;

  public final l.a.a<o.m0.a> loggingProvider;

  public final l.a.a<Context> contextProvider;

  public OkHttpClientProvider(ApiModule apiModule, l.a.a<o.m0.a> loggingProvider,
      l.a.a<Context> contextProvider) {
    this.apiModule = apiModule;
    this.loggingProvider = loggingProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Logging and context are fetched before the module check, so a null module still creates the
   * interceptor first.
   */
  @Override
  public Object get() {
    ApiModule module = apiModule;
    o.m0.a logging = loggingProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    z.b_2 builder = new z.b_2();
    // The logging interceptor is added before the connectivity interceptor, and the list keeps
    // that order.
    builder.a(logging);
    builder.a(new ConnectivityInterceptor(context));
    // one-minute timeouts
    TimeUnit unit = TimeUnit.MINUTES;
    // All four builder fields get the same one-minute value; each must be edited separately.
    builder.s = o.l0.e_2.b("timeout", 1L, unit);
    builder.t = o.l0.e_2.b("timeout", 1L, unit);
    builder.u = o.l0.e_2.b("timeout", 1L, unit);
    builder.v = o.l0.e_2.b("timeout", 1L, unit);
    return new z(builder);
  }
}
