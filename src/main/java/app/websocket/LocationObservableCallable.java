/*
 * Chooses the location source when a subscriber arrives. The supplier defers to this callable, so
 * the permission check happens at every subscription rather than once.
 */
package app.websocket;

import android.Manifest;
import android.location.Location;

import app.util.PermissionUtils;

import java.util.concurrent.Callable;

public final class LocationObservableCallable implements Callable<io.reactivex.Observable<Location>> {

    public final LocationObservableSupplier service;

    public LocationObservableCallable(LocationObservableSupplier service) {
        this.service = service;
    }

    @Override
    public io.reactivex.Observable<Location> call() {
        io.reactivex.Observable source;

        if (!PermissionUtils.hasAny(this.service.context,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Without fine or coarse location permission, the stream completes at once with no
            // items and no error, so downstream sees a silent end rather than a failure.
            source = io.reactivex.Observable.empty();
        } else {
            final io.reactivex.ObservableOnSubscribe<Location> subscriber = new LocationUpdatesSubscriber(this.service);
            source = io.reactivex.Observable.create(subscriber);
        }

        return source;
    }
}
