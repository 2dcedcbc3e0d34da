/*
 * Deferred source for the event stream. Each call checks whether the client is started, and if it
 * is not, returns an Observable that fails at once with an IllegalStateException. Otherwise it
 * flat-maps the client's events through an EventMapper built from the next and error mappers.
 */
package app.websocket;

import java.util.function.Function;

import java.util.concurrent.Callable;

public final class WebSocketCallable implements Callable<io.reactivex.Observable> {

    public final WebSocketClient client;
    public final Function nextMapper;
    public final Function errorMapper;

    public WebSocketCallable(WebSocketClient client,
                             Function nextMapper,
                             Function errorMapper) {
        this.client = client;
        this.nextMapper = nextMapper;
        this.errorMapper = errorMapper;
    }

    @Override
    public final io.reactivex.Observable call() {
        if (!this.client.isStarted()) {
            final var exception = new IllegalStateException("Client is stopped");
            return io.reactivex.Observable.error(exception);
        }

        final var mapper = new EventMapper(this.nextMapper, this.errorMapper);
        // With delayErrors false, the first error ends the stream at once; Integer.MAX_VALUE puts
        // no limit on inner subscriptions.
        return this.client.events.flatMap((io.reactivex.functions.Function) mapper, false, Integer.MAX_VALUE);
    }
}
