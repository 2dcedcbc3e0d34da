/*
 * Keeps the app-wide component manager and uses its component to inject the App in onCreate before
 * the superclass runs; generatedComponent delegates to that manager.
 */
package app.main;

import de.galtario.supersense.App;

import app.di.android.ApplicationComponentManager;

public abstract class SupersenseApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentOwnerImpl(this));

    @Override
    public void onCreate() {
        // Inject the application before the framework callbacks run
        ((AppInjector) generatedComponent()).inject((App) this);
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.component.generatedComponent();
    }
}
