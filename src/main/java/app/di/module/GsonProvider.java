package app.di.module;

import f.j.d.c0.o_2;
import f.j.d.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class GsonProvider implements l.a.a {
  public final ApiModule apiModule;

  public GsonProvider(ApiModule apiModule) {
    this.apiModule = apiModule;
  }

  /**
   * Builds a new instance on every call; the boolean flags are positional, so reordering them
   * changes the configuration.
   */
  @Override
  public Object get() {
    Objects.requireNonNull(apiModule);
    o_2 excluder = o_2.n;
    x longSerializationPolicy = x.DEFAULT;
    f.j.d.c_2 fieldNamingPolicy = f.j.d.c_2.IDENTITY;
    HashMap instanceCreators = new HashMap<>();
    ArrayList factories = new ArrayList<>();
    ArrayList hierarchyFactories = new ArrayList<>();
    // combined factory list: own factories reversed, then hierarchy factories reversed
    int size = factories.size();
    // Both lists are empty here, so capacity is 0 + 0 + 3 = 3 and the combined list ends up empty.
    int capacity = hierarchyFactories.size() + size + 3;
    ArrayList allFactories = new ArrayList<>(capacity);
    allFactories.addAll(factories);
    // A factory added later to either list comes ahead of earlier ones, and own factories always
    // precede hierarchy factories.
    Collections.reverse(allFactories);
    ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
    Collections.reverse(reversedHierarchyFactories);
    allFactories.addAll(reversedHierarchyFactories);
    return new f.j.d.j_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true,
        false, true, false, longSerializationPolicy, allFactories);
  }
}
