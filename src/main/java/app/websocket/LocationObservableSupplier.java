package app.websocket;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.function.Supplier;

import java.util.concurrent.Callable;

/**
 * A {@link Supplier} that provides location instances via an observable instance.
 *
 * <p>It supplies upon each invocation an observable instance that streams instances that represent
 * location updates.</p>
 */
public final class LocationObservableSupplier implements Supplier<io.reactivex.Observable<Location>> {

    /**
     * The context on which the location-related operations shall be done.
     */
    public final Context context;

    /**
     * The location services client.
     */
    public final com.google.android.gms.location.FusedLocationProviderClient client;

    /**
     * One location client per supplier, shared by every stream this supplier creates.
     */
    public LocationObservableSupplier(Context context) {
        this.context = context;

        this.client = new com.google.android.gms.location.FusedLocationProviderClient(context);
    }

    @Override
    public io.reactivex.Observable<Location> get() {
        final Callable<io.reactivex.Observable<Location>> callable = new LocationObservableCallable(this);

        // Deferred, so each subscriber starts its own location updates.
        return io.reactivex.Observable.defer(callable);
    }

    /**
     * A location callback implementation that is also a disposable.
     *
     * <p>Once it is disposed, further updates are no longer forwarded.</p>
     */
    public static class LocationCallbackDisposable extends com.google.android.gms.location.LocationCallback implements io.reactivex.disposables.Disposable {

        /**
         * The emitter that receives the location updates; {@code null} once disposed.
         */
        public io.reactivex.ObservableEmitter<Location> emitter;

        /**
         * The emitter stays set until i() is called.
         */
        public LocationCallbackDisposable(io.reactivex.ObservableEmitter<Location> emitter) {
            this.emitter = emitter;
        }

        /**
         * Drops a result after disposal and ignores a null result or a null location, so only real
         * locations are emitted.
         */
        @Override
        public void onLocationResult(LocationResult result) {
            if (this.isDisposed()) {
                return;
            }

            if (result == null) {
                return;
            }
            final Location location = result.getLastLocation();
            if (location == null) {
                return;
            }

            this.emitter.onNext(location);
        }

        /**
         * A null emitter is the only disposed state. It is set only by i().
         */
        public boolean isDisposed() {
            return this.emitter == null;
        }

        /**
         * Only the forwarding stops. The registration with the client is removed separately by
         * LocationCancelAction.
         */
        @Override
        public void dispose() {
            this.emitter = null;
        }
    }
}
