/*
 * Lazily creates the application component for the owner, using double-checked locking on lock
 * with a volatile field so concurrent first calls build a single AppComponent. The owner's app is
 * wrapped in a ContextModule, which becomes the component's source of context.
 */
package app.di.android;

import app.di.context.ContextModule;
import app.di.core.GeneratedComponentManager;
import app.main.AppComponent;
import app.main.ComponentOwnerImpl;
import app.utils.AppUtils;

public final class ApplicationComponentManager implements GeneratedComponentManager<Object> {

    public final Object lock = new Object();
    public volatile Object component;
    public final ComponentOwner owner;

    public ApplicationComponentManager(ComponentOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // An owner of any type other than ComponentOwnerImpl fails here with
                    // ClassCastException.
                    ComponentOwnerImpl componentOwner = (ComponentOwnerImpl) owner;
                    ContextModule appContextModule = new ContextModule(componentOwner.app);
                    AppUtils.checkBuilderRequirement(appContextModule, ContextModule.class);
                    component = new AppComponent(appContextModule, null);
                }
            }
        }
        return component;
    }

}
