package app.main.core;

import app.di.context.ContextModule;

/**
 * app.main.AppComponent under the name the add-place screen reads its
 * component classes and providers by.
 */
public final class AppComponentImpl extends app.main.AppComponent {
    public AppComponentImpl(ContextModule contextModule, Object unused) {
        super(contextModule, unused);
    }
}
