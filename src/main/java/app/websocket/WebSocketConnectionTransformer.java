/*
 * Transformer that leaves the event stream unchanged but adds side effects. Errors go to a
 * ConnectionErrorHandler and each event to a WebSocketEventHandler, both bound to the same client.
 */
package app.websocket;

public final class WebSocketConnectionTransformer implements io.reactivex.ObservableTransformer<LiveEvent, LiveEvent> {

    public final WebSocketClient client;

    public WebSocketConnectionTransformer(final WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final io.reactivex.ObservableSource<LiveEvent> apply(final io.reactivex.Observable<LiveEvent> stream) {
        return stream
                .doOnError(new ConnectionErrorHandler(this.client))
                .doOnNext(new WebSocketEventHandler(this.client));
    }
}
