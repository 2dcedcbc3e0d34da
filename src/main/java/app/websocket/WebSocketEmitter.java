package app.websocket;

import java.util.function.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.WebSocket;

/**
 * Each subscription opens a new socket and records it in activeSocket, replacing whatever was
 * there.
 */
public final class WebSocketEmitter implements io.reactivex.ObservableOnSubscribe<LiveEvent> {

    public final Supplier<okhttp3.Request> clientSupplier;
    public final okhttp3.OkHttpClient httpClient;
    public final AtomicReference<WebSocket> activeSocket;

    public WebSocketEmitter(
            Supplier<okhttp3.Request> clientSupplier,
            okhttp3.OkHttpClient httpClient,
            AtomicReference<WebSocket> activeSocket) {
        this.clientSupplier = clientSupplier;
        this.httpClient = httpClient;
        this.activeSocket = activeSocket;
    }

    /**
     * The cast on the last statement requires emitter to be a k.a.j0.e.e.d_2.a_2, otherwise it
     * throws ClassCastException.
     */
    @Override
    public final void subscribe(final io.reactivex.ObservableEmitter<LiveEvent> emitter) {
        final var listener = new WebSocketClient.WebSocketEventListener(emitter, null);
        // newWebSocket does what the decompiled code spelled out inline:
        // Derived client for the upgrade call, with its own event listener factory and protocol list.
        // Copied into a new ArrayList, so removing SPDY_3 below never changes s.n0.n.c_2.a itself.
        // These checks pass only for h2_prior_knowledge on its own, or a list with http/1.1 and
        // without http/1.0 or null entries.
        // Removed only after validation, so a list holding SPDY_3 still passes the checks above.
        // Handshake headers for the WebSocket upgrade; 13 is the version value the WebSocket
        // protocol defines.
        final var socket = this.httpClient.newWebSocket(this.clientSupplier.get(), listener);

        // A non-null previous socket is only logged here; it is neither closed nor restored.
        final var previous = this.activeSocket.getAndSet(socket);

        if (previous != null) {
            timber.log.Timber.tag("web_socket").e("[%08x] WebSocket is created while previous instance ([%08x]) was not cleared", socket.hashCode(), previous.hashCode());
        }

        emitter.setCancellable(new WebSocketCanceller(socket));
    }
}
