/*
 * Supplies a deferred Maybe of location coordinates: on each subscription a new
 * PermissionAwareLocation, given this object and so its context and fused location client,
 * produces the actual Maybe.
 */
package app.location.nearby;

import android.content.Context;

import app.model.LocationCoordinates;

import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.function.Supplier;

import io.reactivex.Maybe;

public final class ClientProviderSupplier implements Supplier<Maybe<LocationCoordinates>> {
    public final Context appContext;
    public final FusedLocationProviderClient client;

    public ClientProviderSupplier(Context appContext) {
        this.appContext = appContext;
        // One client is created per supplier and shared by every subscription.
        client = new FusedLocationProviderClient(appContext);
    }

    @Override
    public Maybe<LocationCoordinates> get() {
        return Maybe.defer((java.util.concurrent.Callable) new PermissionAwareLocation(this));
    }
}
