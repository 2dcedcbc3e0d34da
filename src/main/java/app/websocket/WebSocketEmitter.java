package app.websocket;

import j$.util.function.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import s.l0;

/**
 * Each subscription opens a new socket and records it in activeSocket, replacing whatever was
 * there.
 */
public final class WebSocketEmitter implements k.a.t_2<LiveEvent> {

    public final Supplier<s.c0> clientSupplier;
    public final s.z httpClient;
    public final AtomicReference<l0> activeSocket;

    public WebSocketEmitter(
            Supplier<s.c0> clientSupplier,
            s.z httpClient,
            AtomicReference<l0> activeSocket) {
        this.clientSupplier = clientSupplier;
        this.httpClient = httpClient;
        this.activeSocket = activeSocket;
    }

    /**
     * The cast on the last statement requires emitter to be a k.a.j0.e.e.d_2.a_2, otherwise it
     * throws ClassCastException.
     */
    @Override
    public final void a(final k.a.s_2<LiveEvent> emitter) {
        final var listener = new WebSocketClient.WebSocketEventListener(emitter, null);
        final var socket = new s.n0.n.c_2(this.clientSupplier.get(),
                listener,
                new Random(),
                this.httpClient.L);
        // Derived client for the upgrade call, with its own event listener factory and protocol list.
        final var clientBuilder = new s.z.b_2(this.httpClient);
        clientBuilder.g = new s.d_2(s.r_2.a);
        // Copied into a new ArrayList, so removing SPDY_3 below never changes s.n0.n.c_2.a itself.
        final List<s.a0> protocols = new ArrayList<>(s.n0.n.c_2.a);
        final s.a0 priorKnowledge = s.a0.H2_PRIOR_KNOWLEDGE;
        // These checks pass only for h2_prior_knowledge on its own, or a list with http/1.1 and
        // without http/1.0 or null entries.
        if (!protocols.contains(priorKnowledge) && !protocols.contains(s.a0.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }
        if (protocols.contains(priorKnowledge) && protocols.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocols);
        }
        if (protocols.contains(s.a0.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        // Removed only after validation, so a list holding SPDY_3 still passes the checks above.
        protocols.remove(s.a0.SPDY_3);
        clientBuilder.c = Collections.unmodifiableList(protocols);
        final var localClient = new s.z(clientBuilder);

        // Handshake headers for the WebSocket upgrade; 13 is the version value the WebSocket
        // protocol defines.
        final var requestBuilder = new s.c0.a_2(socket.b);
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
            w.a.a_2.a("web_socket").b("[%08x] WebSocket is created while previous instance ([%08x]) was not cleared", socket.hashCode(), previous.hashCode());
        }

        ((k.a.j0.e.e.d_2.a_2) emitter).b(new WebSocketCanceller(socket));
    }
}
