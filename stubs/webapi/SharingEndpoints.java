// Part of the web API stand-in (see WebApiServer): the sensor-sharing API's sync endpoints (devices, fluid tanks, TPMS
// profiles and sensors, share tokens, batch), kept in memory per signed-in user.
package webapi;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sensor-sharing API's sync endpoints on the web API stand-in, under {@code /api/}: the
 * collections {@code devices}, {@code fluid-tanks}, {@code tpms-profiles}, {@code tpms-sensors} and
 * {@code tokens}, each with GET (a list, filtered by {@code filter[field]} and paged by
 * {@code page} and {@code per-page}), POST (creates a record with a new id and answers with it),
 * PATCH {@code /id} (merges the fields sent) and DELETE {@code /id}; and {@code POST batch}, whose
 * {@code application/http} parts are requests that are answered in turn. Every request needs the
 * signed-in user's token; each user sees only the records that they created.
 */
public final class SharingEndpoints implements Endpoints {

    private static final String[] COLLECTIONS = {"devices", "fluid-tanks", "tpms-profiles", "tpms-sensors", "tokens"};

    /** The records of each collection, by id, in the order they were created. */
    public final Map<String, Map<String, JSONObject>> collections = new ConcurrentHashMap<>();
    /** Each request that changed a record, as "METHOD /api/path body", in order. */
    public final List<String> changes = new CopyOnWriteArrayList<>();

    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, String> owners = new ConcurrentHashMap<>();

    public SharingEndpoints() {
        for (String collection : COLLECTIONS) {
            collections.put(collection, new java.util.LinkedHashMap<>());
        }
    }

    /** The records of a collection (their fields as sent and as the server added them). */
    public synchronized List<JSONObject> records(String collection) {
        return new ArrayList<>(collections.get(collection).values());
    }

    @Override
    public MockResponse answer(RecordedRequest request, WebApiServer server) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        if (path.size() < 2 || !path.get(0).equals("api")
                || !(collections.containsKey(path.get(1)) || path.get(1).equals("batch"))) {
            return null;
        }
        String user = server.accounts.userOf(request);
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        try {
            String body = request.getBody().clone().readUtf8();
            if (path.get(1).equals("batch")) {
                return batch(request, body, user);
            }
            return answer(request.getMethod(), url, body, user);
        } catch (JSONException | EOFException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
    }

    private synchronized MockResponse answer(String method, HttpUrl url, String body, String user) throws JSONException {
        List<String> path = url.pathSegments();
        Map<String, JSONObject> records = collections.get(path.get(1));
        if (records == null) {
            return new MockResponse().setResponseCode(404);
        }
        String id = path.size() > 2 ? path.get(2) : null;
        if (id == null && method.equals("GET")) {
            return json(list(records, url, user).toString());
        }
        if (id == null && method.equals("POST")) {
            JSONObject record = new JSONObject(body);
            String newId = String.valueOf(ids.incrementAndGet());
            record.put("id", newId);
            if (path.get(1).equals("tpms-profiles") || path.get(1).equals("tokens")) {
                record.put("token", Accounts.newToken());
            }
            if (path.get(1).equals("tokens")) {
                // in milliseconds, as the app reads it (its expires_in stays in seconds)
                record.put("created_at", System.currentTimeMillis());
                record.put("url", url.newBuilder().encodedPath("/shared/" + record.getString("token")).query(null).build());
            }
            records.put(newId, record);
            owners.put(newId, user);
            changes.add(method + " " + url.encodedPath() + " " + body);
            return json((path.get(1).equals("tokens") ? expanded(record) : record).toString()).setResponseCode(201);
        }
        JSONObject record = id == null ? null : records.get(id);
        if (record == null || !user.equals(owners.get(id))) {
            return new MockResponse().setResponseCode(404);
        }
        switch (method) {
            case "GET":
                return json(record.toString());
            case "PATCH":
                JSONObject fields = new JSONObject(body);
                for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                    String name = names.next();
                    record.put(name, fields.get(name));
                }
                changes.add(method + " " + url.encodedPath() + " " + body);
                return new MockResponse().setResponseCode(204);
            case "DELETE":
                records.remove(id);
                changes.add(method + " " + url.encodedPath());
                return new MockResponse().setResponseCode(204);
            default:
                return new MockResponse().setResponseCode(405);
        }
    }

    /** A link as the server answers it: its tanks and tyre sensors as their records ("tpms-sensors"). */
    private JSONObject expanded(JSONObject token) throws JSONException {
        JSONObject answer = new JSONObject(token.toString());
        answer.put("tanks", recordsOf(token.optJSONArray("tanks"), "fluid-tanks"));
        answer.put("tpms-sensors", recordsOf(token.optJSONArray("tpmsSensors"), "tpms-sensors"));
        return answer;
    }

    private JSONArray recordsOf(JSONArray ids, String collection) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject record = collections.get(collection).get(ids.getString(i));
            if (record != null) {
                found.put(record);
            }
        }
        return found;
    }

    /** The user's records whose fields match the request's filters, one page of them. */
    private JSONArray list(Map<String, JSONObject> records, HttpUrl url, String user) {
        JSONArray list = new JSONArray();
        int perPage = url.queryParameter("per-page") != null ? Integer.parseInt(url.queryParameter("per-page")) : Integer.MAX_VALUE;
        int page = url.queryParameter("page") != null ? Integer.parseInt(url.queryParameter("page")) : 1;
        int skip = (page - 1) * perPage;
        for (Map.Entry<String, JSONObject> entry : records.entrySet()) {
            if (!user.equals(owners.get(entry.getKey())) || !matches(entry.getValue(), url)) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (list.length() < perPage) {
                list.put(entry.getValue());
            }
        }
        return list;
    }

    private static boolean matches(JSONObject record, HttpUrl url) {
        for (String name : url.queryParameterNames()) {
            if (name.startsWith("filter[") && name.endsWith("]")) {
                String field = name.substring("filter[".length(), name.length() - 1);
                if (!String.valueOf(url.queryParameter(name)).equals(record.opt(field) == null ? null : String.valueOf(record.opt(field)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A multipart body of {@code application/http} parts, each a request line, headers and body:
     * each is answered in turn; the answer is a multipart body of their status lines.
     */
    private MockResponse batch(RecordedRequest request, String body, String user) throws JSONException, EOFException {
        String type = String.valueOf(request.getHeader("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return new MockResponse().setResponseCode(400);
        }
        String boundary = type.substring(at + "boundary=".length());
        StringBuilder answers = new StringBuilder();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) {
                continue;
            }
            Buffer http = new Buffer().writeUtf8(part.substring(start + 4));
            String[] line = http.readUtf8LineStrict().split(" ");
            while (!http.readUtf8LineStrict().isEmpty()) {
                // the part's own headers
            }
            String partBody = http.readUtf8().replaceAll("\r\n$", "");
            HttpUrl partUrl = request.getRequestUrl().resolve(line[1]);
            MockResponse answer = answer(line[0], partUrl, partBody, user);
            answers.append("--").append(boundary).append("\r\nContent-Type: application/http\r\n\r\n")
                    .append(answer.getStatus()).append("\r\n\r\n");
        }
        answers.append("--").append(boundary).append("--\r\n");
        return new MockResponse().setHeader("Content-Type", "multipart/mixed; boundary=" + boundary).setBody(answers.toString());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
