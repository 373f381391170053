/*
 * Reads the module's context on each get() and throws NullPointerException if it is null, so a
 * missing context fails at first use rather than when the component is built.
 */
package app.di.module;

import javax.inject.Provider;

import android.content.Context;

import java.util.Objects;

public final class ContextProvider implements Provider {
  public final ContextModule contextModule;

  public ContextProvider(ContextModule contextModule) {
    this.contextModule = contextModule;
  }

  @Override
  public Object get() {
    Context context = contextModule.context;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
