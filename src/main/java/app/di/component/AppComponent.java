package app.di.component;

import app.di.module.ApiModule;

/**
 * The app-wide component; each feature component it creates talks to the base URL of its module.
 */
public interface AppComponent {

    FeatureComponent createFeatureComponent(ApiModule apiModule);
}
