package app.websocket;

import java.util.concurrent.atomic.AtomicInteger;

import s.l0;

public final class AttemptReset implements k.a.i0.e_2<l0> {

    public final AtomicInteger attempts;

    public AttemptReset(AtomicInteger attempts) {
        super();
        this.attempts = attempts;
    }

    @Override
    public void accept(l0 webSocket) {
        // A new socket restarts the backoff, so the next failure waits 1 s. lazySet is enough
        // because only later reads need the value.
        this.attempts.lazySet(0);
    }
}
