package app.websocket;

/**
 * Passes a failure from the location-update registration task on to the Location stream's emitter.
 */
public final class ErrorForwarder implements e.g.a.b.l.f_2 {

    public final io.reactivex.ObservableEmitter downstream;

    public ErrorForwarder(io.reactivex.ObservableEmitter downstream) {
        this.downstream = downstream;
    }

    @Override
    public void e(Exception e) {
        // The cast requires downstream to be a k.a.j0.e.e.d_2.a_2. Any other emitter type throws
        // ClassCastException.
        final k.a.j0.e.e.d_2.a_2 emitter = (k.a.j0.e.e.d_2.a_2) this.downstream;
        emitter.c(e);
    }
}
