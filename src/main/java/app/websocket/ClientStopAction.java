/*
 * Undoes ClientStartConsumer: it disposes both stored subscriptions and the client's own event
 * subscription.
 */
package app.websocket;

import app.radar.deeplink.RadarUtils;

import de.galtario.supersense.radar.live.OngoingLiveLocationService;

public final class ClientStopAction implements io.reactivex.functions.Action {

    public final OngoingLiveLocationService service;

    public ClientStopAction(OngoingLiveLocationService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        final LiveClientState state = this.service.groupedEntries;
        state.messages.dispose();
        // Putting empty disposables back lets a later stop dispose again harmlessly.
        state.messages = RadarUtils.emptyDisposable();
        state.connection.dispose();
        state.connection = RadarUtils.emptyDisposable();
        final WebSocketClient client = state.client;
        if (client.subscription != null) {
            client.subscription.dispose();
            // Nulling makes isStarted false, so the next start subscribes again.
            client.subscription = null;
        }
    }
}
