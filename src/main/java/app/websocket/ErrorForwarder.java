/*
 * Ends an Rx observable with onError when a Play services task fails; LocationUpdatesSubscriber
 * attaches it to the update request.
 */
package app.websocket;

public final class ErrorForwarder implements com.google.android.gms.tasks.OnFailureListener {

    public final io.reactivex.ObservableEmitter downstream;

    public ErrorForwarder(io.reactivex.ObservableEmitter downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onFailure(Exception e) {
        final io.reactivex.ObservableEmitter emitter = this.downstream;
        emitter.onError(e);
    }
}
