// Part of the web API stand-in (see WebApiServer): the radar's live mode, a WebSocket at /radar/live.
package webapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radar's live mode on the web API stand-in: a WebSocket at {@code /radar/live} for signed-in
 * users (else 401). Each text frame the app sends is a position ({@code {"time", "lat", "lng"}});
 * it is kept as the user's last one and answered with a text frame ({@code {"text"}}) telling how
 * many other users are live.
 */
public final class RadarLive implements Endpoints {

    /** Each user's last position as sent. */
    public final Map<String, JSONObject> positions = new ConcurrentHashMap<>();

    @Override
    public MockResponse answer(RecordedRequest request, WebApiServer server) {
        if (!request.getRequestUrl().encodedPath().equals("/radar/live")) {
            return null;
        }
        String user = server.accounts.userOf(request);
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                try {
                    positions.put(user, new JSONObject(text));
                    socket.send(new JSONObject().put("text", (positions.size() - 1) + " other campers live").toString());
                } catch (JSONException e) {
                    socket.close(1003, "Not a position");
                }
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
            }
        });
    }
}
