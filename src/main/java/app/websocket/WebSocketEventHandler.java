/*
 * Consumer that keeps the client's connection reference in step with open and closed events, and
 * logs each change under the web_socket tag. An OpenEvent stores its socket, and a ClosedEvent
 * clears the reference. Other event types pass through untouched.
 */
package app.websocket;

public final class WebSocketEventHandler implements io.reactivex.functions.Consumer<Object> {

    public final WebSocketClient client;

    public WebSocketEventHandler(final WebSocketClient client) {
        this.client = client;
    }

    @Override
    public final void accept(final Object event) {
        if (event instanceof LiveEvent.OpenEvent) {
            final var socket = ((LiveEvent.OpenEvent) event).webSocket;
            timber.log.Timber.tag("web_socket").d("[%08x] WebSocket connection is opened", socket.hashCode());

            final var previous = this.client.connection.getAndSet(socket);

            // Seeing the same socket again is not logged; an error is logged only when a different
            // socket was still stored.
            if (previous != null && previous != socket) {
                timber.log.Timber.tag("web_socket").e("[%08x] WebSocket is connected while previous instance ([%08x]) is not cleared", socket.hashCode(), previous.hashCode());
            }
        } else if (event instanceof LiveEvent.ClosedEvent) {
            final var socket = ((LiveEvent.ClosedEvent) event).webSocket;

            timber.log.Timber.tag("web_socket").d("[%08x] WebSocket connection is gracefully closed", socket.hashCode());

            // Clears the reference whichever socket it held; a null previous value means no open
            // socket had been recorded before this close.
            if (this.client.connection.getAndSet(null) == null) {
                timber.log.Timber.tag("web_socket").e("[%08x] WebSocket connection is gracefully closed while no instance was saved", socket.hashCode());
            }
        }
    }
}
