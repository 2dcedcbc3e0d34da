package app.websocket;

import de.galtario.supersense.radar.live.OngoingLiveLocationService;

/**
 * Injector definition for the {@link OngoingLiveLocationService}.
 *
 * @see InjectedLocationService
 */
public interface ServiceInjector {

    /**
     * Called once per service instance from InjectedLocationService.onCreate, before
     * super.onCreate.
     */
    void inject(OngoingLiveLocationService service);
}
