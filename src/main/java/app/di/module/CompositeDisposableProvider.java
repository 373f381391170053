package app.di.module;

import java.util.Objects;

public final class CompositeDisposableProvider implements l.a.a {
  public final ApiModule apiModule;

  public CompositeDisposableProvider(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  /**
   * Returns a new instance on every call; the module only has to be non-null.
   */
  @Override
  public Object get() {
    Objects.requireNonNull(apiModule);
    return new k.a.o.b_2();
  }
}
