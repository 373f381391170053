/*
 * Creates the logging interceptor that is added to the OkHttp client. Its level is set to NONE, so
 * no request or response is logged; changing that level is how logging would be turned on.
 */
package app.di.module;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;

public final class LoggingInterceptorProvider implements Provider {
  public final ApiModule apiModule;

  public LoggingInterceptorProvider(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(apiModule);
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // logging level
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    return logging;
  }
}
