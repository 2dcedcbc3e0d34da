package app.websocket;

/**
 * Stateless, so the single shared INSTANCE can serve every stream.
 */
public final class StreamClosedAction implements k.a.i0.a_2 {

    public static final StreamClosedAction INSTANCE = new StreamClosedAction();

    @Override
    public final void run() {
        w.a.a_2.a("web_socket").a("WebSocket stream is closed");
    }
}
