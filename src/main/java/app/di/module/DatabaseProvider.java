/*
 * Builds a Room database file named vuvaa_v1.db from the application context, so it is tied to the
 * application's lifetime rather than to whatever context the module holds. Each get() builds a new
 * database object; only the DoubleCheck wrapper makes it one per feature component.
 */
package app.di.module;

import androidx.room.Room;
import javax.inject.Provider;

import android.content.Context;

import com.dalverix.vuvaalifestyle.model.db.AppDatabase;

import java.util.Objects;

public final class DatabaseProvider implements Provider {
  public final ApiModule apiModule;

  public final Provider<Context> contextProvider;

  public DatabaseProvider(ApiModule apiModule, Provider<Context> contextProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    ApiModule module = apiModule;
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "vuvaa_v1.db").build();
  }
}
