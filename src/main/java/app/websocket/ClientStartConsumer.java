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

        // The outer check stops a second start from replacing live subscriptions.
        if (!state.client.isStarted()) {
            final WebSocketClient client = state.client;
            if (!client.isStarted()) {
                // This is set before the connection stream. ConnectionStateCallable yields an
                // error source whenever isStarted() is false.
                client.subscription = new k.a.j0.e.e.z<>(client.events).n().q();
            }

            state.connection = new k.a.j0.e.e.e_2<>(new ConnectionStateCallable(state.client)).L();

            final ModelJsonParser parser = new ModelJsonParser(state);
            Preconditions.checkArgument(true, "Any deserializer must be set");
            state.messages = new k.a.j0.e.e.z<>(
                    new k.a.j0.e.e.e_2<>(new WebSocketCallable(state.client, parser, null))
                            // Resubscribe after any error, without limit
                            .G(Long.MAX_VALUE, k.a.j0.b.a_2.f))
                    .n().q();
        }
    }
}
