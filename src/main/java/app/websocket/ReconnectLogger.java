package app.websocket;

public final class ReconnectLogger implements k.a.i0.e_2<Long> {

    public static final ReconnectLogger INSTANCE = new ReconnectLogger();

    /**
     * The attempt value is ignored, so every retry logs the same line.
     */
    @Override
    public final void accept(final Long attempt) {
        w.a.a_2.a("web_socket").k("Reconnecting WebSocket...");
    }
}
