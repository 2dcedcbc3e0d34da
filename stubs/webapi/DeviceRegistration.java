// Part of the web API stand-in (see WebApiServer): the sensor-sharing API's device registration.
package webapi;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sensor-sharing API's device registration on the web API stand-in:
 * {@code POST /api/auth/register-device} with the signed-in user's token, which registers the
 * device for that user (201 when new, 200 when it was known).
 */
public final class DeviceRegistration implements Endpoints {

    /** The registered device ids by user name. */
    public final Map<String, Set<String>> devices = new ConcurrentHashMap<>();

    @Override
    public MockResponse answer(RecordedRequest request, WebApiServer server) {
        if (!"/api/auth/register-device".equals(request.getRequestUrl().encodedPath())) {
            return null;
        }
        String user = server.accounts.userOf(request);
        if (user == null || !"POST".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(user == null ? 401 : 405);
        }
        try {
            JSONObject body = new JSONObject(request.getBody().clone().readUtf8());
            if (!request.getHeader("Authorization").equals("Bearer " + body.getString("access_token"))) {
                return new MockResponse().setResponseCode(400);
            }
            boolean added = devices.computeIfAbsent(user, name -> ConcurrentHashMap.newKeySet()).add(body.getString("device_id"));
            return new MockResponse().setResponseCode(added ? 201 : 200);
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400);
        }
    }
}
