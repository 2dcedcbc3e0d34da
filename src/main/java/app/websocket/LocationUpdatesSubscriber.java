package app.websocket;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.tasks.Task;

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
    public void subscribe(io.reactivex.ObservableEmitter<Location> emitter) {
        final LocationObservableSupplier.LocationCallbackDisposable callback =
                new LocationObservableSupplier.LocationCallbackDisposable(emitter);

        final LocationRequest request = LocationUpdatesSubscriber.createRequest();

        // Register the consumer with the location services that will receive updates:
        final Task<Void> task = this.service.client.requestLocationUpdates(request, callback, null);
        task.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new ErrorForwarder(emitter));

        // Remove the consumer once it's disposed:
        final io.reactivex.disposables.Disposable[] disposables = new io.reactivex.disposables.Disposable[2];
        // Slot 0 unregisters the callback from the client. Slot 1 nulls its emitter, so late
        // results are dropped.
        disposables[0] = io.reactivex.disposables.Disposables.fromAction(new LocationCancelAction(this.service, callback));
        disposables[1] = callback;
        emitter.setDisposable(new io.reactivex.disposables.CompositeDisposable(disposables));
    }

    private static LocationRequest createRequest() {
        final LocationRequest request = new LocationRequest();

        // Fastest interval: 2 s, set explicitly
        // Setting m keeps the explicit 2000 ms fastest interval. Otherwise it would fall back to
        // 10000 / 6.0, about 1666 ms.
        request.setFastestInterval(2000L);
        // Interval: 10 s
        request.setInterval(10000L);
        request.setPriority(102);

        return request;
    }
}
