package app.main.core;

import app.di.context.ContextModule;

/**
 * The hand-written component under the name AddPlaceFragment uses: its nested components and static
 * providers are app.main.AppComponent's.
 */
public class AppComponentImpl extends app.main.AppComponent {

    public AppComponentImpl(ContextModule contextModule, Object unused) {
        super(contextModule, unused);
    }
}
