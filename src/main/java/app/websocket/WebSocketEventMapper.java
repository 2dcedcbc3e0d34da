package app.websocket;

public final class WebSocketEventMapper implements k.a.i0.f_2<LiveEvent, k.a.r_2> {

    public static final WebSocketEventMapper INSTANCE = new WebSocketEventMapper();

    @Override
    public final k.a.r_2 apply(final LiveEvent event) {
        if (event instanceof LiveEvent.OpenEvent) {
            return k.a.r_2.A(Boolean.TRUE);
        }

        if (event instanceof LiveEvent.ClosedEvent) {
            return k.a.r_2.A(Boolean.FALSE);
        }

        // Any other event maps to k.a.j0.e.e.n_2.j, so only open and close yield a Boolean.
        return k.a.j0.e.e.n_2.j;
    }
}
