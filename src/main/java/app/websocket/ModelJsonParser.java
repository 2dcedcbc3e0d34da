package app.websocket;

import java.util.function.Function;

import java.io.IOException;

/**
 * Turns one incoming JSON text into a BaseModel through the shared adapter in LiveClientState.
 */
public final class ModelJsonParser implements Function<String, BaseModel> {

    public final LiveClientState state;

    public ModelJsonParser(LiveClientState state) {
        super();
        this.state = state;
    }

    @Override
    public BaseModel apply(String json) {
        try {
            final com.squareup.moshi.JsonAdapter<BaseModel> adapter = this.state.modelAdapter;
            // Each call gets its own buffer and reader, so parses never share state.
            // Trailing content after the document is rejected
            final BaseModel model = adapter.fromJson(json);
            // On an IOException the message is logged and null is returned, so callers must handle
            // null.
            return model;
        } catch (final IOException e) {
            //NON-NLS
            timber.log.Timber.tag("live_client").w(e, "Failed to parse JSON message");
            return null;
        }
    }
}
