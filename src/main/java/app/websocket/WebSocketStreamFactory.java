package app.websocket;

import java.util.concurrent.atomic.AtomicInteger;

import k.a.j0.e.e.o0;

/**
 * One shared INSTANCE serves every stream, so per-stream state is the counter created inside each
 * call, never a field.
 */
public final class WebSocketStreamFactory implements k.a.v_2<LiveEvent, LiveEvent> {

    public static final WebSocketStreamFactory INSTANCE = new WebSocketStreamFactory();

    @Override
    public final k.a.u_2<LiveEvent> a(final k.a.r_2<LiveEvent> stream) {
        // A fresh counter per call, shared by AttemptReset and RetryTransformer.
        final var attempt = new AtomicInteger(0);
        final var observed = stream
                .q(new AttemptReset(attempt),
                        k.a.j0.b.a_2.d,
                        k.a.j0.b.a_2.c,
                        k.a.j0.b.a_2.c);
        return new o0<>(observed, new RetryTransformer(attempt));
    }
}
