/*
 * Holds one WebSocketClient together with the two subscriptions that ClientStartConsumer opens and
 * ClientStopAction disposes. It also holds a BaseModel JSON adapter built once from Moshi and
 * shared by the parser and reporter.
 */
package app.websocket;

import app.radar.deeplink.RadarUtils;

/**
 * Groups the live client and the subscriptions of its streams.
 */
public final class LiveClientState {

    public final WebSocketClient client;

    /**
     * Starts as an empty disposable so stopping before any start still works.
     */
    public io.reactivex.disposables.Disposable connection = RadarUtils.emptyDisposable();

    public io.reactivex.disposables.Disposable messages = RadarUtils.emptyDisposable();

    public final com.squareup.moshi.JsonAdapter<BaseModel> modelAdapter;

    public LiveClientState(WebSocketClient client, com.squareup.moshi.Moshi moshi) {
        this.client = client;
        this.modelAdapter = moshi.adapter(BaseModel.class);
    }
}
