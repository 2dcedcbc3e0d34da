/*
 * Builds the connection-state stream lazily, checking at subscription time whether the client is
 * started.
 */
package app.websocket;

import java.util.concurrent.Callable;

public final class ConnectionStateCallable implements Callable<io.reactivex.Observable<LiveEvent>> {

    public final WebSocketClient client;

    public ConnectionStateCallable(WebSocketClient client) {
        super();
        this.client = client;
    }

    @Override
    public io.reactivex.Observable<LiveEvent> call() {
        final io.reactivex.Observable source;

        // A stopped client yields an immediate IllegalStateException instead of events; flatMap
        // merges the mapped events with no concurrency limit.
        if (!this.client.isStarted()) {
            final IllegalStateException error = new IllegalStateException("Client is stopped");
            source = io.reactivex.Observable.error(error);
        } else {
            // Map every event of the running client
            source = this.client.events.flatMap((io.reactivex.functions.Function) WebSocketEventMapper.INSTANCE, false, Integer.MAX_VALUE);
        }

        return source;
    }
}
