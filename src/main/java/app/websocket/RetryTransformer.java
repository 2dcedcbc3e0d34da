/*
 * Turns a stream of errors into a stream of delayed ticks: each error becomes a RetryDelayFunction
 * timer, and each tick passes through ReconnectLogger.INSTANCE.
 */
package app.websocket;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryTransformer implements io.reactivex.functions.Function<io.reactivex.Observable<Throwable>, Object> {

    public final AtomicInteger attempts;

    public RetryTransformer(AtomicInteger attempts) {
        super();
        this.attempts = attempts;
    }

    @Override
    public Object apply(io.reactivex.Observable<Throwable> upstream) {
        // Delay each error, then log each emitted value
        return ((io.reactivex.Observable) upstream).flatMap(new RetryDelayFunction(this.attempts), false, Integer.MAX_VALUE)
                .doOnNext(ReconnectLogger.INSTANCE);
    }
}
