package app.websocket;

import java.util.function.Supplier;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * WebSocket client for server-consumer interaction.
 */
public final class WebSocketClient {

    /**
     * Holds the live socket or null. ConnectionErrorHandler clears it, and LocationReporter reads
     * it.
     */
    public final AtomicReference<WebSocket> connection = new AtomicReference<>();

    public final io.reactivex.Observable<? extends LiveEvent> events;

    public io.reactivex.disposables.Disposable subscription = null;

    public WebSocketClient(s.z httpClient, Supplier<okhttp3.Request> accountSupplier) {
        super();
        this.events = new k.a.j0.e.e.d_2<>(new WebSocketEmitter(accountSupplier, httpClient, this.connection))
                .h(new WebSocketConnectionTransformer(this))
                .h(WebSocketStreamFactory.INSTANCE)
                .p(StreamClosedAction.INSTANCE)
                .F()
                .X();
    }

    /**
     * Started means a subscription to events exists. ClientStopAction nulls it, and
     * ClientStartConsumer sets it.
     */
    public boolean isStarted() {
        return this.subscription != null;
    }

    public static final class WebSocketEventListener extends WebSocketListener {

        public final io.reactivex.ObservableEmitter<LiveEvent> emitter;

        public WebSocketEventListener(io.reactivex.ObservableEmitter<LiveEvent> emitter) {
            this.emitter = emitter;
        }

        /**
         * Closed callback. The ClosedEvent is emitted before completion so subscribers still
         * receive it.
         */
        @Override
        public void a(WebSocket webSocket, int code, String reason) {
            //NON-NLS
            timber.log.Timber.tag("web_socket").d("[%08x] onClosed: code=%d reason=%s", webSocket.hashCode(), code, reason);

            final k.a.j0.e.e.d_2.a_2 createEmitter = (k.a.j0.e.e.d_2.a_2) this.emitter;
            createEmitter.e(new LiveEvent.ClosedEvent(webSocket, code, reason));
            // Complete the stream once the socket is closed
            if (!createEmitter.a()) {
                // The finally block makes sure the emitter is disposed even if completion throws.
                try {
                    createEmitter.j.b();
                } finally {
                    k.a.j0.a.c_2.f(createEmitter);
                }
            }
        }

        /**
         * Closing only emits an event. The stream ends later in the closed callback.
         */
        @Override
        public void b(WebSocket webSocket, int code, String reason) {
            //NON-NLS
            timber.log.Timber.tag("web_socket").d("[%08x] onClosing: code=%d reason=%s", webSocket.hashCode(), code, reason);

            ((k.a.j0.e.e.d_2.a_2) this.emitter).e(new LiveEvent.ClosingEvent(webSocket, code, reason));
        }
    }
}
