package app.websocket;

import s.l0;

public final class ConnectionErrorHandler implements k.a.i0.e_2<Throwable> {

    public final WebSocketClient client;

    public ConnectionErrorHandler(WebSocketClient client) {
        super();
        this.client = client;
    }

    @Override
    public void accept(Throwable throwable) {
        final WebSocketClient client = this.client;
        // getAndSet clears the socket atomically, so LocationReporter stops sending to a
        // terminated connection.
        final l0 socket = client.connection.getAndSet(null);

        if (socket == null) {
            //NON-NLS
            w.a.a_2.a("web_socket").b("WebSocket connection is terminated while no instance was saved");
        } else {
            //NON-NLS
            w.a.a_2.a("web_socket").a("[%08x] WebSocket connection is terminated", socket.hashCode());
        }
    }
}
