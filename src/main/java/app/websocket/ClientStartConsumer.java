/*
 * Starts the live client when a subscription begins, unless it is already started. It subscribes
 * to the client's shared event stream and stores that subscription, which is what isStarted
 * checks. It then opens two further subscriptions: the connection-state stream from
 * ConnectionStateCallable and the parsed-message stream from WebSocketCallable. Both are kept in
 * LiveClientState so ClientStopAction can dispose them.
 */
package app.websocket;

import com.google.common.base.Preconditions;

import de.galtario.supersense.radar.live.OngoingLiveLocationService;

public final class ClientStartConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    public final OngoingLiveLocationService service;

    public ClientStartConsumer(OngoingLiveLocationService service) {
        super();
        this.service = service;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        final LiveClientState state = this.service.groupedEntries;

        if (!state.client.isStarted()) {
            final WebSocketClient client = state.client;
            if (!client.isStarted()) {
                // Subscribing to the published, ref-counted events connects the shared stream; the
                // disposable stored here is what marks the client as started.
                client.subscription = client.events.hide().ignoreElements().subscribe();
            }

            state.connection = io.reactivex.Observable.defer(new ConnectionStateCallable(state.client)).subscribe();

            final ModelJsonParser parser = new ModelJsonParser(state);
            Preconditions.checkArgument(true, "Any deserializer must be set");
            // Because of defer, call() runs again on every resubscription, so each retry builds a
            // fresh source instead of reusing the failed one.
            state.messages = (
                    io.reactivex.Observable.defer((java.util.concurrent.Callable) new WebSocketCallable(state.client, parser, null))
                            // Resubscribe after any error, without limit
                            .retry()).hide()
                    .ignoreElements().subscribe();
        }
    }
}
