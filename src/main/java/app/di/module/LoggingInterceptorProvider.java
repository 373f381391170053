package app.di.module;

import java.util.Objects;

public final class LoggingInterceptorProvider implements l.a.a {
  public final ApiModule apiModule;

  public LoggingInterceptorProvider(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  /**
   * Returns a new interceptor on each call, with its level set directly on the field.
   */
  @Override
  public Object get() {
    Objects.requireNonNull(apiModule);
    o.m0.a logging = new o.m0.a();
    // logging level
    logging.c = 4;
    return logging;
  }
}
