package app.main.core;

import app.di.context.ContextModule;

/**
 * app.main.AppComponent under the name the add-report screen reads its
 * component classes and providers by.
 */
public final class DaggerAppComponent extends app.main.AppComponent {
    public DaggerAppComponent(ContextModule contextModule, Object unused) {
        super(contextModule, unused);
    }
}
