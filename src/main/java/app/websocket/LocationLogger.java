package app.websocket;

import android.location.Location;

/**
 * A stateless logger, shared through INSTANCE.
 */
public final class LocationLogger implements k.a.i0.e_2<Location> {

    public static final LocationLogger INSTANCE = new LocationLogger();

    @Override
    public void accept(Location location) {
        //NON-NLS
        w.a.a_2.a("fg_live_svc").a("Location updated: %s", location);
    }
}
