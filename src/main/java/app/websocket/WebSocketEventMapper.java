/*
 * Singleton mapper that turns each event into a connection flag: TRUE for an open event, FALSE for
 * a closed event, and an empty Observable for anything else, so other events emit nothing
 * downstream.
 */
package app.websocket;

public final class WebSocketEventMapper implements io.reactivex.functions.Function<LiveEvent, io.reactivex.Observable> {

    public static final WebSocketEventMapper INSTANCE = new WebSocketEventMapper();

    @Override
    public final io.reactivex.Observable apply(final LiveEvent event) {
        if (event instanceof LiveEvent.OpenEvent) {
            return io.reactivex.Observable.just(Boolean.TRUE);
        }

        if (event instanceof LiveEvent.ClosedEvent) {
            return io.reactivex.Observable.just(Boolean.FALSE);
        }

        return io.reactivex.Observable.empty();
    }
}
