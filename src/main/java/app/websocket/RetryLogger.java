/*
 * Logs the attempt number and its delay in seconds, for example "retry: 3, delay: 3s", when the
 * timer is subscribed, so as the wait begins.
 */
package app.websocket;

public final class RetryLogger implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    public final int attempt;

    public final int delay;

    public RetryLogger(int attempt, int delay) {
        super();
        this.attempt = attempt;
        this.delay = delay;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        //NON-NLS
        timber.log.Timber.tag("web_socket").d("WebSocket retry: %d, delay: %ds", this.attempt, this.delay);
    }
}
