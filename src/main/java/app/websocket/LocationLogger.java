/*
 * Logs each received location at debug level under the fg_live_svc tag; a stateless shared
 * instance.
 */
package app.websocket;

import android.location.Location;

public final class LocationLogger implements io.reactivex.functions.Consumer<Location> {

    public static final LocationLogger INSTANCE = new LocationLogger();

    @Override
    public void accept(Location location) {
        //NON-NLS
        timber.log.Timber.tag("fg_live_svc").d("Location updated: %s", location);
    }
}
