/*
 * Singleton action that logs a debug line under the web_socket tag when the stream closes.
 */
package app.websocket;

public final class StreamClosedAction implements io.reactivex.functions.Action {

    public static final StreamClosedAction INSTANCE = new StreamClosedAction();

    @Override
    public final void run() {
        timber.log.Timber.tag("web_socket").d("WebSocket stream is closed");
    }
}
