/*
 * Supplies the Gson that the Retrofit converter uses. Lenient parsing lets it accept malformed
 * JSON, such as unquoted names, instead of throwing.
 */
package app.di.module;

import javax.inject.Provider;
import com.google.gson.GsonBuilder;


import java.util.Objects;

public final class GsonProvider implements Provider {
  public final ApiModule apiModule;

  public GsonProvider(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  /**
   * Builds a new lenient instance on every call.
   */
  @Override
  public Object get() {
    Objects.requireNonNull(apiModule);
    return new GsonBuilder().setLenient().create();
  }
}
