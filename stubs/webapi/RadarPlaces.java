// Part of the web API stand-in (see WebApiServer): the radar web API's places, their photos, form values, likes,
// reports, share links and search.
package webapi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radar web API's places on the web API stand-in, under {@code /radar/api/v1/places}: the
 * places in a box or around a point, one place, adding and changing one, its likes, its photos
 * (multipart upload, list, image, delete), its form values, reports, share link, mark as read,
 * and the search. Reading and searching need no token; writing needs the signed-in user's (else
 * 401), and changing a place or its photos and values is for its author (else 403).
 */
public final class RadarPlaces implements Endpoints {

    /** One place: the API's fields, its likers, form values and photos. */
    public static final class Place {
        public final int id;
        public final String author;
        public final long createdAt = System.currentTimeMillis() / 1000;
        public final JSONObject fields;
        public final Set<String> likes = ConcurrentHashMap.newKeySet();
        public final Set<String> readBy = ConcurrentHashMap.newKeySet();
        public final Map<String, Object> values = new ConcurrentHashMap<>();
        public final Map<Integer, ByteString> photos = new ConcurrentSkipListMap<>();
        public volatile boolean approved;

        Place(int id, String author, JSONObject fields) {
            this.id = id;
            this.author = author;
            this.fields = fields;
        }
    }

    /** One report: what (place, comment or reply ids), who, why. */
    public static final class Report {
        public final String target;
        public final String user;
        public final String text;

        Report(String target, String user, String text) {
            this.target = target;
            this.user = user;
            this.text = text;
        }
    }

    public final RadarCatalog catalog;
    public final Map<Integer, Place> places = new ConcurrentSkipListMap<>();
    public final List<Report> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public RadarPlaces(RadarCatalog catalog) {
        this.catalog = catalog;
    }

    /** Adds a place as its author would (title, description, latitude, longitude, category, additional_info). */
    public Place add(String author, JSONObject request) throws JSONException {
        for (String field : new String[] {"title", "latitude", "longitude", "category"}) {
            if (request.opt(field) == null || request.optString(field).trim().isEmpty()) {
                throw new IllegalArgumentException(field);
            }
        }
        Place place = new Place(nextId.getAndIncrement(), author, new JSONObject());
        update(place, request);
        places.put(place.id, place);
        catalog.authoredPlaces.merge(author, 1, Integer::sum);
        return place;
    }

    private static void update(Place place, JSONObject request) throws JSONException {
        for (String field : new String[] {"title", "description", "latitude", "longitude", "category", "additional_info"}) {
            if (request.has(field)) {
                place.fields.put(field, request.get(field));
            }
        }
    }

    /** The place as the API gives it to this user (null: nobody signed in). */
    public JSONObject json(Place place, String user) throws JSONException {
        JSONObject json = new JSONObject(place.fields.toString());
        json.put("id", place.id).put("author_id", catalog.userId(place.author)).put("created_at", place.createdAt)
                .put("likes_count", place.likes.size()).put("likes_has_own", user != null && place.likes.contains(user))
                .put("is_approved", place.approved)
                .put("additional_info", new JSONObject().put("html", place.fields.optString("additional_info", "")));
        return json;
    }

    @Override
    public MockResponse answer(RecordedRequest request, WebApiServer server) {
        List<String> path = RadarCatalog.path(request);
        if (path == null || !path.get(0).equals("places") || path.size() > 2 && path.get(2).equals("comments")) {
            return null;
        }
        String user = server.accounts.userOf(request);
        String method = request.getMethod();
        boolean reading = method.equals("GET") || path.size() == 2 && path.get(1).equals("search");
        if (user == null && (!reading || request.getHeader("Authorization") != null)) {
            return new MockResponse().setResponseCode(401);
        }
        try {
            if (path.size() == 1) {
                if (reading) {
                    return list(request, user);
                }
                Place place = add(user, body(request));
                return RadarCatalog.json(200, json(place, user));
            }
            if (path.get(1).equals("search")) {
                return search(body(request), user);
            }
            Place place = places.get(Integer.parseInt(path.get(1)));
            if (place == null) {
                return RadarCatalog.json(404, RadarCatalog.error(404, "No such place", null));
            }
            String action = path.size() > 2 ? path.get(2) : "";
            boolean own = place.author.equals(user);
            switch (method + " " + action) {
                case "GET ":
                    return RadarCatalog.json(200, json(place, user));
                case "POST ":
                    if (!own) {
                        return new MockResponse().setResponseCode(403);
                    }
                    update(place, body(request));
                    return RadarCatalog.json(200, json(place, user));
                case "POST like":
                    place.likes.add(user);
                    return RadarCatalog.json(200, json(place, user));
                case "DELETE like":
                    place.likes.remove(user);
                    return RadarCatalog.json(200, json(place, user));
                case "POST report":
                    reports.add(new Report("place " + place.id, user, body(request).getString("text")));
                    return new MockResponse().setResponseCode(204);
                case "POST share":
                    // a radar link, which the app opens at the place
                    String link = "https://" + request.getHeader("Host") + "/radar/?placeID=" + place.id;
                    return RadarCatalog.json(200, new JSONObject().put("url", link));
                case "POST mark-as-read":
                    place.readBy.add(user);
                    return new MockResponse().setResponseCode(204);
                case "GET options":
                    return RadarCatalog.json(200, values(place));
                case "POST options":
                    if (!own) {
                        return new MockResponse().setResponseCode(403);
                    }
                    JSONObject values = body(request);
                    for (Iterator<String> names = values.keys(); names.hasNext(); ) {
                        String name = names.next();
                        if (values.isNull(name)) {
                            place.values.remove(name);
                        } else {
                            place.values.put(name, values.get(name));
                        }
                    }
                    return new MockResponse().setResponseCode(204);
                case "GET photos":
                    return path.size() == 3 ? RadarCatalog.json(200, photos(place)) : photo(place, path.get(3));
                case "POST photos":
                    if (!own) {
                        return new MockResponse().setResponseCode(403);
                    }
                    for (ByteString image : Multipart.files(request, "photos[]")) {
                        place.photos.put(nextId.getAndIncrement(), image);
                    }
                    return new MockResponse().setResponseCode(204);
                case "DELETE photos":
                    if (!own) {
                        return new MockResponse().setResponseCode(403);
                    }
                    return new MockResponse().setResponseCode(place.photos.remove(Integer.parseInt(path.get(3))) != null ? 204 : 404);
                default:
                    return null;
            }
        } catch (JSONException | IllegalArgumentException e) {
            return RadarCatalog.json(400, RadarCatalog.error(400, "Invalid request",
                    e instanceof IllegalArgumentException && !(e instanceof NumberFormatException)
                            ? Map.of(e.getMessage(), "This field is required.") : null));
        }
    }

    private static JSONObject body(RecordedRequest request) throws JSONException {
        return new JSONObject(request.getBody().clone().readUtf8());
    }

    /** {@code ?br=} north-west and south-east corners, or {@code ?p=} a point and {@code r=} a radius in km. */
    private MockResponse list(RecordedRequest request, String user) throws JSONException {
        String box = request.getRequestUrl().queryParameter("br");
        String point = request.getRequestUrl().queryParameter("p");
        double[] corners = box != null ? numbers(box) : null;
        double[] center = point != null ? numbers(point) : null;
        double radius = center != null ? Double.parseDouble(request.getRequestUrl().queryParameter("r")) : 0;
        JSONArray list = new JSONArray();
        for (Place place : places.values()) {
            double latitude = place.fields.getDouble("latitude");
            double longitude = place.fields.getDouble("longitude");
            if ((corners == null || latitude <= corners[0] && latitude >= corners[2] && longitude >= corners[1] && longitude <= corners[3])
                    && (center == null || kilometres(center, latitude, longitude) <= radius) && list.length() < limit(request)) {
                list.put(json(place, user));
            }
        }
        return RadarCatalog.json(200, list);
    }

    private static int limit(RecordedRequest request) {
        String limit = request.getRequestUrl().queryParameter("limit");
        return limit != null ? Integer.parseInt(limit) : Integer.MAX_VALUE;
    }

    /**
     * Places whose title or description holds the text, of one of the categories, in the bounds,
     * with the given form values, nearest to the location first.
     */
    private MockResponse search(JSONObject request, String user) throws JSONException {
        String text = request.optString("text", "").toLowerCase();
        JSONArray categories = request.optJSONArray("category_ids");
        JSONObject bounds = request.optJSONObject("bounds");
        JSONObject values = request.optJSONObject("values");
        List<Place> found = new ArrayList<>();
        for (Place place : places.values()) {
            double latitude = place.fields.getDouble("latitude");
            double longitude = place.fields.getDouble("longitude");
            boolean matches = (place.fields.optString("title").toLowerCase().contains(text)
                    || place.fields.optString("description").toLowerCase().contains(text))
                    && (categories == null || categories.length() == 0 || contains(categories, place.fields.getInt("category")));
            if (bounds != null) {
                double[] topLeft = numbers(bounds.getString("top-left"));
                double[] bottomRight = numbers(bounds.getString("bottom-right"));
                matches &= latitude <= topLeft[0] && latitude >= bottomRight[0] && longitude >= topLeft[1] && longitude <= bottomRight[1];
            }
            for (Iterator<String> names = values != null ? values.keys() : List.<String>of().iterator(); names.hasNext(); ) {
                String name = names.next();
                // a list of choices: any of them
                JSONArray wanted = values.get(name) instanceof JSONArray ? values.getJSONArray(name) : new JSONArray().put(values.get(name));
                boolean any = false;
                for (int i = 0; i < wanted.length(); i++) {
                    any |= String.valueOf(wanted.get(i)).equals(String.valueOf(place.values.get(name)));
                }
                matches &= any;
            }
            if (matches) {
                found.add(place);
            }
        }
        if (request.has("location")) {
            double[] from = numbers(request.getString("location"));
            Map<Place, Double> distances = new java.util.HashMap<>();
            for (Place place : found) {
                distances.put(place, kilometres(from, place.fields.getDouble("latitude"), place.fields.getDouble("longitude")));
            }
            found.sort((a, b) -> Double.compare(distances.get(a), distances.get(b)));
        }
        JSONArray list = new JSONArray();
        int limit = request.optInt("limit", 0); // 0: no limit, as the app sends it
        for (Place place : found.subList(0, limit > 0 ? Math.min(found.size(), limit) : found.size())) {
            list.put(json(place, user));
        }
        return RadarCatalog.json(200, list);
    }

    /** The place's form values, with their fields' id, type, category and order. */
    private JSONArray values(Place place) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Object> value : place.values.entrySet()) {
            JSONObject option = catalog.option(value.getKey());
            if (option != null) {
                JSONObject json = new JSONObject(Map.of("id", option.get("id"), "name", value.getKey(), "type", option.get("type"),
                        "show_order", option.get("show_order"), "value", value.getValue()));
                list.put(json.putOpt("category_id", option.opt("category_id")));
            }
        }
        return list;
    }

    private static JSONArray photos(Place place) throws JSONException {
        JSONArray list = new JSONArray();
        for (Integer photo : place.photos.keySet()) {
            list.put(new JSONObject(Map.of("id", photo, "place_id", place.id,
                    "url", "api/v1/places/" + place.id + "/photos/" + photo)));
        }
        return list;
    }

    private static MockResponse photo(Place place, String id) {
        ByteString image = place.photos.get(Integer.parseInt(id));
        return image == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(image));
    }

    private static boolean contains(JSONArray list, int value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getInt(i) == value) {
                return true;
            }
        }
        return false;
    }

    /** "lat,lng[,lat,lng]" as numbers. */
    private static double[] numbers(String text) {
        String[] parts = text.split(",");
        double[] numbers = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Double.parseDouble(parts[i].trim());
        }
        return numbers;
    }

    /** Great-circle distance. */
    private static double kilometres(double[] from, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - from[0]);
        double dLng = Math.toRadians(longitude - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The files of a multipart/form-data body. */
    static final class Multipart {
        static List<ByteString> files(RecordedRequest request, String name) {
            String type = request.getHeader("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                throw new IllegalArgumentException(name);
            }
            ByteString boundary = ByteString.encodeUtf8("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            ByteString body = request.getBody().clone().readByteString();
            List<ByteString> files = new ArrayList<>();
            for (int start = body.indexOf(boundary); start >= 0; ) {
                int next = body.indexOf(boundary, start + boundary.size());
                if (next < 0) {
                    break;
                }
                ByteString part = body.substring(start + boundary.size(), next);
                int headersEnd = part.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
                String headers = part.substring(0, Math.max(headersEnd, 0)).utf8();
                if (headersEnd >= 0 && headers.contains("name=\"" + name + "\"")) {
                    files.add(part.substring(headersEnd + 4, part.size() - 2));
                }
                start = next;
            }
            if (files.isEmpty()) {
                throw new IllegalArgumentException(name);
            }
            return files;
        }
    }
}
