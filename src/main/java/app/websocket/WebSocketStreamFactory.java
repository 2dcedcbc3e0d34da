package app.websocket;

import java.util.concurrent.atomic.AtomicInteger;

import k.a.j0.e.e.o0;

/**
 * One shared INSTANCE serves every stream, so per-stream state is the counter created inside each
 * call, never a field.
 */
public final class WebSocketStreamFactory implements io.reactivex.ObservableTransformer<LiveEvent, LiveEvent> {

    public static final WebSocketStreamFactory INSTANCE = new WebSocketStreamFactory();

    @Override
    public final io.reactivex.ObservableSource<LiveEvent> a(final io.reactivex.Observable<LiveEvent> stream) {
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
