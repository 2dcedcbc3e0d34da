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
    public final s.z httpClient;
    public final AtomicReference<WebSocket> activeSocket;

    public WebSocketEmitter(
            Supplier<okhttp3.Request> clientSupplier,
            s.z httpClient,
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
    public final void a(final io.reactivex.ObservableEmitter<LiveEvent> emitter) {
        final var listener = new WebSocketClient.WebSocketEventListener(emitter, null);
        final var socket = new s.n0.n.c_2(this.clientSupplier.get(),
                listener,
                new Random(),
                this.httpClient.L);
        // Derived client for the upgrade call, with its own event listener factory and protocol list.
        final var clientBuilder = new s.z.b_2(this.httpClient);
        clientBuilder.g = new s.d_2(okhttp3.EventListener.a);
        // Copied into a new ArrayList, so removing SPDY_3 below never changes s.n0.n.c_2.a itself.
        final List<okhttp3.Protocol> protocols = new ArrayList<>(s.n0.n.c_2.a);
        final okhttp3.Protocol priorKnowledge = okhttp3.Protocol.H2_PRIOR_KNOWLEDGE;
        // These checks pass only for h2_prior_knowledge on its own, or a list with http/1.1 and
        // without http/1.0 or null entries.
        if (!protocols.contains(priorKnowledge) && !protocols.contains(okhttp3.Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }
        if (protocols.contains(priorKnowledge) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocols);
        }
        if (protocols.contains(okhttp3.Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        // Removed only after validation, so a list holding SPDY_3 still passes the checks above.
        protocols.remove(okhttp3.Protocol.SPDY_3);
        clientBuilder.c = Collections.unmodifiableList(protocols);
        final var localClient = new s.z(clientBuilder);

        // Handshake headers for the WebSocket upgrade; 13 is the version value the WebSocket
        // protocol defines.
        final var requestBuilder = new okhttp3.Request.a_2(socket.b);
        requestBuilder.b("Upgrade", "websocket");
        requestBuilder.b("Connection", "Upgrade");
        requestBuilder.b("Sec-WebSocket-Key", socket.f);
        requestBuilder.b("Sec-WebSocket-Version", "13");
        final var request = requestBuilder.a();
        final var call = s.b0.c(localClient, request, true);
        socket.g = call;
        call.a(new s.n0.n.b_2(socket, request));

        // A non-null previous socket is only logged here; it is neither closed nor restored.
        final var previous = this.activeSocket.getAndSet(socket);

        if (previous != null) {
            timber.log.Timber.tag("web_socket").e("[%08x] WebSocket is created while previous instance ([%08x]) was not cleared", socket.hashCode(), previous.hashCode());
        }

        ((k.a.j0.e.e.d_2.a_2) emitter).b(new WebSocketCanceller(socket));
    }
}
