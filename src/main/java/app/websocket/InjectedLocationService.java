package app.websocket;

import android.app.Service;

import de.galtario.supersense.radar.live.OngoingLiveLocationService;

public abstract class InjectedLocationService extends Service implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Component manager instance
     *
     * <p>Creates and holds the Dagger component for the Android Service.</p>
     */
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager component;

    /**
     * Lock for {@link #component}
     *
     * <p>Helps avoiding race conditions on the {@link #component} instance.</p>
     */
    public final Object lock = new Object();

    /**
     * Makes sure inject runs once per instance, even if onCreate is called again.
     */
    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;

            // This only works when the subclass is OngoingLiveLocationService. Injection happens
            // before super.onCreate so fields are set first.
            final ServiceInjector injector = (ServiceInjector) this.generatedComponent();
            injector.inject((OngoingLiveLocationService) this);
        }

        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // If the manager is not created yet
        if (InjectedLocationService.this.component == null) {
            // Synchronize access over the Lock object
            synchronized (InjectedLocationService.this.lock) {
                // Make sure it's still not created
                if (InjectedLocationService.this.component == null) {
                    InjectedLocationService.this.component = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }

        return InjectedLocationService.this.component.generatedComponent();
    }
}
