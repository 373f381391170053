/*
 * Builds the OkHttp client used by Retrofit. The logging interceptor is added first and so runs
 * ahead of the ConnectivityInterceptor on each call. All four timeouts are one minute. Both
 * dependencies are fetched before the module is null-checked.
 */
package app.di.module;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.util.ConnectivityInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Provider {
  public final ApiModule apiModule;

  public final Provider<HttpLoggingInterceptor> loggingProvider;

  public final Provider<Context> contextProvider;

  public OkHttpClientProvider(ApiModule apiModule, Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<Context> contextProvider) {
    this.apiModule = apiModule;
    this.loggingProvider = loggingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    ApiModule module = apiModule;
    HttpLoggingInterceptor logging = loggingProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.addInterceptor(logging);
    builder.addInterceptor(new ConnectivityInterceptor(context));
    // one-minute timeouts
    TimeUnit unit = TimeUnit.MINUTES;
    // The call timeout bounds the whole call, from connecting through reading the response. A slow
    // exchange is therefore cut off at one minute even if each read stays within its own limit.
    builder.callTimeout(1L, unit);
    builder.connectTimeout(1L, unit);
    builder.readTimeout(1L, unit);
    builder.writeTimeout(1L, unit);
    return builder.build();
  }
}
