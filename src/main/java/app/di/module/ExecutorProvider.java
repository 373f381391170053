/*
 * Creates a new single-thread executor on each get(), so tasks submitted to one instance run one
 * at a time in submission order. The context module is only checked for null and is not otherwise
 * used.
 */
package app.di.module;

import javax.inject.Provider;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider implements Provider {
  public final ContextModule contextModule;

  public ExecutorProvider(ContextModule contextModule) {
    this.contextModule = contextModule;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(contextModule);
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
    return executor;
  }
}
