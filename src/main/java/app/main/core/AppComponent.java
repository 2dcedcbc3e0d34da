package app.main.core;

import app.di.context.ContextModule;

/**
 * The hand-written component under the name FilterFragment uses: its nested components and static
 * providers are app.main.AppComponent's.
 */
public class AppComponent extends app.main.AppComponent {

    public AppComponent(ContextModule contextModule, Object unused) {
        super(contextModule, unused);
    }
}
