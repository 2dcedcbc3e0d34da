package app.websocket;

import s.l0;

public final class WebSocketCanceller implements k.a.i0.d_2 {

    public final l0 webSocket;

    public WebSocketCanceller(l0 webSocket) {
        this.webSocket = webSocket;
    }

    @Override
    public final void cancel() {
        // 1001 is the standard WebSocket close code for an endpoint going away.
        this.webSocket.a(1001, "Going away");
    }
}
