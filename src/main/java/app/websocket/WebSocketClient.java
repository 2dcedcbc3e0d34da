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

    public WebSocketClient(okhttp3.OkHttpClient httpClient, Supplier<okhttp3.Request> accountSupplier) {
        super();
        this.events = io.reactivex.Observable.create(new WebSocketEmitter(accountSupplier, httpClient, this.connection))
                .compose(new WebSocketConnectionTransformer(this))
                .compose(WebSocketStreamFactory.INSTANCE)
                .doOnComplete(StreamClosedAction.INSTANCE)
                .publish()
                .refCount();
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
        public void onClosed(WebSocket webSocket, int code, String reason) {
            //NON-NLS
            timber.log.Timber.tag("web_socket").d("[%08x] onClosed: code=%d reason=%s", webSocket.hashCode(), code, reason);

            final io.reactivex.ObservableEmitter<LiveEvent> createEmitter = this.emitter;
            createEmitter.onNext(new LiveEvent.ClosedEvent(webSocket, code, reason));
            // Complete the stream once the socket is closed
            // onComplete disposes the emitter in a finally block:
            // The finally block makes sure the emitter is disposed even if completion throws.
            createEmitter.onComplete();
        }

        /**
         * Closing only emits an event. The stream ends later in the closed callback.
         */
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            //NON-NLS
            timber.log.Timber.tag("web_socket").d("[%08x] onClosing: code=%d reason=%s", webSocket.hashCode(), code, reason);

            this.emitter.onNext(new LiveEvent.ClosingEvent(webSocket, code, reason));
        }

        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            this.emitter.onNext(new LiveEvent.OpenEvent(webSocket, response));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            this.emitter.onNext(new LiveEvent.TextEvent(webSocket, text));
        }

        @Override
        public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
            this.emitter.onNext(new LiveEvent.MessageEvent(webSocket, bytes));
        }

        /**
         * A failed socket ends the stream with the error; the retry in WebSocketStreamFactory then
         * opens a new one.
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            this.emitter.onError(t);
        }

        /**
         * The same as the one-argument constructor; the second argument (a constructor marker,
         * always null) is ignored.
         */
        public WebSocketEventListener(io.reactivex.ObservableEmitter<LiveEvent> emitter, Object marker) {
            this(emitter);
        }
    }
}
