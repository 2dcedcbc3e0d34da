/*
 * Cancellable that WebSocketEmitter attaches to its emitter, so disposing the subscription closes
 * the socket with close code 1001, Going away.
 */
package app.websocket;

import okhttp3.WebSocket;

public final class WebSocketCanceller implements io.reactivex.functions.Cancellable {

    public final WebSocket webSocket;

    public WebSocketCanceller(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    @Override
    public final void cancel() {
        this.webSocket.close(1001, "Going away");
    }
}
