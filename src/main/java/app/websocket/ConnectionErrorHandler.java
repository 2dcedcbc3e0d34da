/*
 * Logs the end of a WebSocket connection after an error and clears the client's saved socket.
 */
package app.websocket;

import okhttp3.WebSocket;

public final class ConnectionErrorHandler implements io.reactivex.functions.Consumer<Throwable> {

    public final WebSocketClient client;

    public ConnectionErrorHandler(WebSocketClient client) {
        super();
        this.client = client;
    }

    @Override
    public void accept(Throwable throwable) {
        final WebSocketClient client = this.client;
        // getAndSet clears the reference atomically, so LocationReporter then finds no socket and
        // reports a failure instead of sending on a dead connection.
        final WebSocket socket = client.connection.getAndSet(null);

        if (socket == null) {
            //NON-NLS
            timber.log.Timber.tag("web_socket").e("WebSocket connection is terminated while no instance was saved");
        } else {
            //NON-NLS
            timber.log.Timber.tag("web_socket").d("[%08x] WebSocket connection is terminated", socket.hashCode());
        }
    }
}
