/*
 * Singleton consumer that logs one verbose reconnect line under the web_socket tag; the message
 * leaves out the attempt number.
 */
package app.websocket;

public final class ReconnectLogger implements io.reactivex.functions.Consumer<Long> {

    public static final ReconnectLogger INSTANCE = new ReconnectLogger();

    @Override
    public final void accept(final Long attempt) {
        timber.log.Timber.tag("web_socket").v("Reconnecting WebSocket...");
    }
}
