/*
 * Removes one callback from the fused location client. LocationUpdatesSubscriber wraps this action
 * in a disposable, so disposing the subscription stops that callback's updates.
 */
package app.websocket;

public final class LocationCancelAction implements io.reactivex.functions.Action {

    public final LocationObservableSupplier service;

    public final LocationObservableSupplier.LocationCallbackDisposable callback;

    public LocationCancelAction(LocationObservableSupplier service, LocationObservableSupplier.LocationCallbackDisposable callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stop the updates delivered to the callback
        this.service.client.removeLocationUpdates(this.callback);
    }
}
