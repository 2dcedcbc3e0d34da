/*
 * Turns each error into a timer that delays the next attempt. The delay in seconds is the new
 * attempt count capped at 15.
 */
package app.websocket;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RetryDelayFunction implements io.reactivex.functions.Function<Throwable, Object> {

    public final AtomicInteger attempts;

    public RetryDelayFunction(AtomicInteger attempts) {
        super();
        this.attempts = attempts;
    }

    @Override
    public Object apply(Throwable throwable) {
        final int attempt = this.attempts.incrementAndGet();

        // Example: the 1st error waits 1 s, the 4th waits 4 s, and the 20th waits 15 s.
        final int delay = Math.min(15, attempt);

        return io.reactivex.Observable.timer(delay, TimeUnit.SECONDS).doOnSubscribe(new RetryLogger(attempt, delay));
    }
}
