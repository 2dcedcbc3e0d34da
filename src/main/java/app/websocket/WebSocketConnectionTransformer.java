package app.websocket;

public final class WebSocketConnectionTransformer implements io.reactivex.ObservableTransformer<LiveEvent, LiveEvent> {

    public final WebSocketClient client;

    public WebSocketConnectionTransformer(final WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final io.reactivex.ObservableSource<LiveEvent> a(final io.reactivex.Observable<LiveEvent> stream) {
        // Two stages on the same client: the ConnectionErrorHandler stage is chained before the
        // WebSocketEventHandler stage.
        return stream
                .q(k.a.j0.b.a_2.d,
                        new ConnectionErrorHandler(this.client),
                        k.a.j0.b.a_2.c,
                        k.a.j0.b.a_2.c)
                .q(new WebSocketEventHandler(this.client),
                        k.a.j0.b.a_2.d,
                        k.a.j0.b.a_2.c,
                        k.a.j0.b.a_2.c);
    }
}
