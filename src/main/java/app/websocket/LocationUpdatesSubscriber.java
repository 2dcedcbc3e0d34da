package app.websocket;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import e.g.a.b.l.l0;

/**
 * Runs once per subscriber and registers its own callback, so each subscriber gets its own
 * updates.
 */
public final class LocationUpdatesSubscriber implements io.reactivex.ObservableOnSubscribe<Location> {

    public final LocationObservableSupplier service;

    public LocationUpdatesSubscriber(LocationObservableSupplier service) {
        this.service = service;
    }

    @Override
    public void a(io.reactivex.ObservableEmitter<Location> emitter) {
        final LocationObservableSupplier.LocationCallbackDisposable callback =
                new LocationObservableSupplier.LocationCallbackDisposable(emitter);

        final LocationRequest request = LocationUpdatesSubscriber.createRequest();

        // Register the consumer with the location services that will receive updates:
        final e.g.a.b.l.k_2<Void> task = this.service.client.d(e.g.a.b.g.d.u_2.g(request), callback, null, null);
        ((l0<Void>) task).d(e.g.a.b.l.m_2.a, new ErrorForwarder(emitter));

        // Remove the consumer once it's disposed:
        final io.reactivex.disposables.Disposable[] disposables = new io.reactivex.disposables.Disposable[2];
        // Slot 0 unregisters the callback from the client. Slot 1 nulls its emitter, so late
        // results are dropped.
        disposables[0] = new k.a.f0.a_2(new LocationCancelAction(this.service, callback));
        disposables[1] = callback;
        k.a.j0.a.c_2.l((k.a.j0.e.e.d_2.a_2) emitter, new io.reactivex.disposables.CompositeDisposable(disposables));
    }

    private static LocationRequest createRequest() {
        final LocationRequest request = new LocationRequest();

        // Fastest interval: 2 s, set explicitly
        LocationRequest.i(2000L);
        // Setting m keeps the explicit 2000 ms fastest interval. Otherwise it would fall back to
        // 10000 / 6.0, about 1666 ms.
        request.m = true;
        request.l = 2000L;
        // Interval: 10 s
        LocationRequest.i(10000L);
        request.k = 10000L;
        if (!request.m) {
            request.l = (long) (10000L / 6.0);
        }
        request.h(102);

        return request;
    }
}
