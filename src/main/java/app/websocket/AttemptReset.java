/*
 * Zeroes a shared retry counter on each live event, so a RetryDelayFunction given the same counter
 * restarts its waits at one second.
 */
package app.websocket;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.WebSocket;

public final class AttemptReset implements io.reactivex.functions.Consumer<LiveEvent> {

    public final AtomicInteger attempts;

    public AttemptReset(AtomicInteger attempts) {
        super();
        this.attempts = attempts;
    }

    @Override
    public void accept(LiveEvent webSocket) {
        this.attempts.lazySet(0);
    }
}
