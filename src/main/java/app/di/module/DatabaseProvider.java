package app.di.module;

import android.content.Context;

import com.dalverix.vuvaalifestyle.model.db.AppDatabase;

import java.util.Objects;

public final class DatabaseProvider implements l.a.a {
  public final ApiModule apiModule;

  public final l.a.a<Context> contextProvider;

  public DatabaseProvider(ApiModule apiModule, l.a.a<Context> contextProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    ApiModule module = apiModule;
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // Uses the application context, so the database holds no shorter-lived context. Changing the
    // file name points at a different file and leaves existing data in the old one.
    return (AppDatabase) c.p.b0.a.f(context.getApplicationContext(), AppDatabase.class, "vuvaa_v1.db").b();
  }
}
