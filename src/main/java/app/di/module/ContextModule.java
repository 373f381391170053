/*
 * Holds the Android Context that the component hands to its providers.
 */
package app.di.module;

import android.content.Context;

public class ContextModule {
    public Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
