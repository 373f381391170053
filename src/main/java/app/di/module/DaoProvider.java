/*
 * Obtains the login DAO from the database given by the database provider, so get() first builds or
 * fetches the database. The module is null-checked only after that. A null DAO throws
 * NullPointerException with a fixed message.
 */
package app.di.module;

import javax.inject.Provider;

import com.dalverix.vuvaalifestyle.model.db.AppDatabase;

import java.util.Objects;

import app.data.local.LoginDataPresenter;

public final class DaoProvider implements Provider {
  public final ApiModule apiModule;

  public final Provider<AppDatabase> databaseProvider;

  public DaoProvider(ApiModule apiModule, Provider<AppDatabase> databaseProvider) {
    this.apiModule = apiModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    ApiModule module = apiModule;
    AppDatabase database = databaseProvider.get();
    Objects.requireNonNull(module);
    LoginDataPresenter dao = database.loginDataPresenter();
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
