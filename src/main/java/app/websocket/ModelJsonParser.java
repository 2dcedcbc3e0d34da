package app.websocket;

import j$.util.function.Function;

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
            final e.l.a.s_2<BaseModel> adapter = this.state.modelAdapter;
            // Each call gets its own buffer and reader, so parses never share state.
            final t.f_2 buffer = new t.f_2();
            buffer.t0(json);
            final e.l.a.y reader = new e.l.a.y(buffer);
            final BaseModel model = adapter.a(reader);
            // Trailing content after the document is rejected
            if (!adapter.b() && reader.e0() != e.l.a.x.b_2.END_DOCUMENT) {
                throw new e.l.a.u_2("JSON document was not fully consumed.");
            }
            // On an IOException the message is logged and null is returned, so callers must handle
            // null.
            return model;
        } catch (final IOException e) {
            //NON-NLS
            w.a.a_2.a("live_client").m(e, "Failed to parse JSON message");
            return null;
        }
    }
}
