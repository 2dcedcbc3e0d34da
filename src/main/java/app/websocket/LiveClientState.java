package app.websocket;

import app.radar.deeplink.RadarUtils;

/**
 * Groups the live client and the subscriptions of its streams.
 */
public final class LiveClientState {

    public final WebSocketClient client;

    /**
     * Both start empty so ClientStopAction never dereferences null before a start.
     */
    public k.a.f0.c_2 connection = RadarUtils.emptyDisposable();

    public k.a.f0.c_2 messages = RadarUtils.emptyDisposable();

    public final e.l.a.s_2<BaseModel> modelAdapter;

    public LiveClientState(WebSocketClient client, e.l.a.e0 moshi) {
        this.client = client;
        // The adapter is built once here and shared by parsing and reporting.
        this.modelAdapter = moshi.a(BaseModel.class);
    }
}
