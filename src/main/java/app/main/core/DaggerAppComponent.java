package app.main.core;

import app.di.context.ContextModule;

/**
 * The hand-written component under the name AddReportFragment uses: its nested components and static
 * providers are app.main.AppComponent's.
 */
public class DaggerAppComponent extends app.main.AppComponent {

    public DaggerAppComponent(ContextModule contextModule, Object unused) {
        super(contextModule, unused);
    }
}
