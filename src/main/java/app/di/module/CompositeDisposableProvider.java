/*
 * Returns a new, empty CompositeDisposable on every get(). The module is only checked for null, so
 * a null module throws NullPointerException there.
 */
package app.di.module;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class CompositeDisposableProvider implements Provider {
  public final ApiModule apiModule;

  public CompositeDisposableProvider(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(apiModule);
    return new CompositeDisposable();
  }
}
