/*
 * Adds resubscription on error to an event stream.
 */
package app.websocket;

import java.util.concurrent.atomic.AtomicInteger;


public final class WebSocketStreamFactory implements io.reactivex.ObservableTransformer<LiveEvent, LiveEvent> {

    public static final WebSocketStreamFactory INSTANCE = new WebSocketStreamFactory();

    @Override
    public final io.reactivex.ObservableSource<LiveEvent> apply(final io.reactivex.Observable<LiveEvent> stream) {
        // A fresh counter for each stream this transformer is applied to, shared by AttemptReset
        // on every event and by RetryTransformer.
        final var attempt = new AtomicInteger(0);
        final var observed = stream
                .doOnNext(new AttemptReset(attempt));
        // retryWhen resubscribes upstream each time the Observable built by RetryTransformer
        // emits.
        return observed.retryWhen((io.reactivex.functions.Function) new RetryTransformer(attempt));
    }
}
