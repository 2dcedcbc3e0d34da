package app.websocket;

public final class RetryLogger implements k.a.i0.e_2<k.a.f0.c_2> {

    public final int attempt;

    public final int delay;

    /**
     * The delay is in seconds and matches the timer started in RetryDelayFunction.
     */
    public RetryLogger(int attempt, int delay) {
        super();
        this.attempt = attempt;
        this.delay = delay;
    }

    @Override
    public void accept(k.a.f0.c_2 disposable) {
        //NON-NLS
        w.a.a_2.a("web_socket").a("WebSocket retry: %d, delay: %ds", this.attempt, this.delay);
    }
}
