/*
 * Builds the Retrofit instance from the module's base URL, the OkHttp client and a Gson converter,
 * with an RxJava 2 call adapter so service methods can return Rx types. The URL is the one
 * ApiModule resolved when it was constructed, so a backend.url property set later has no effect
 * here.
 */
package app.di.module;

import javax.inject.Provider;
import com.google.gson.Gson;
import retrofit2.Retrofit;

import java.util.Objects;

import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider {
  public final ApiModule apiModule;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitProvider(ApiModule apiModule, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {
    ApiModule module = apiModule;
    Gson gson = gsonProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Objects.requireNonNull(module);
    Retrofit.Builder builder = new Retrofit.Builder();
    // Retrofit throws here on a null or unparsable URL, and on a URL whose path does not end in a
    // slash. A bad module URL therefore fails when the first service is created.
    builder.baseUrl(module.baseUrl);
    Objects.requireNonNull(okHttpClient, "client == null");
    builder.client(okHttpClient);
    RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
    builder.addCallAdapterFactory(callAdapterFactory);
    Objects.requireNonNull(gson, "gson == null");
    GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
    builder.addConverterFactory(converterFactory);
    return builder.build();
  }
}
