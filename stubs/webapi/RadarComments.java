// Part of the web API stand-in (see WebApiServer): the radar web API's comments on places and their replies.
package webapi;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radar web API's comments on the web API stand-in, under
 * {@code /radar/api/v1/places/{place}/comments}: list, one comment, add a comment
 * ({@code POST comments}) or a reply ({@code POST comments/{comment}}), like and unlike a comment
 * or a reply, and report one. Writing needs the signed-in user's token (else 401).
 */
public final class RadarComments implements Endpoints {

    /** A comment or a reply: its author, time, text and likers; a comment also its replies. */
    public static final class Comment {
        public final int id;
        public final String author;
        public final String text;
        public final long createdAt = System.currentTimeMillis() / 1000;
        public final Set<String> likes = ConcurrentHashMap.newKeySet();
        public final Map<Integer, Comment> replies = new ConcurrentSkipListMap<>();

        Comment(int id, String author, String text) {
            this.id = id;
            this.author = author;
            this.text = text;
        }
    }

    public final RadarPlaces places;
    /** The comments by place id, then by comment id. */
    public final Map<Integer, Map<Integer, Comment>> comments = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public RadarComments(RadarPlaces places) {
        this.places = places;
    }

    /** Adds a comment on the place, or a reply to the given comment (null: a comment). */
    public Comment add(int place, Integer comment, String author, String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("text");
        }
        Comment added = new Comment(nextId.getAndIncrement(), author, text);
        Map<Integer, Comment> list = comments.computeIfAbsent(place, id -> new ConcurrentSkipListMap<>());
        (comment == null ? list : list.get(comment).replies).put(added.id, added);
        return added;
    }

    private JSONObject json(Comment comment, Comment parent, String user) throws JSONException {
        JSONObject json = new JSONObject(Map.of("author_id", places.catalog.userId(comment.author), "created_at", comment.createdAt,
                "text", comment.text, "likes_count", comment.likes.size(), "likes_has_own", user != null && comment.likes.contains(user)));
        if (parent != null) {
            return json.put("comment_id", parent.id).put("response_id", comment.id);
        }
        JSONArray replies = new JSONArray();
        for (Comment reply : comment.replies.values()) {
            replies.put(json(reply, comment, user));
        }
        return json.put("comment_id", comment.id).put("responses", replies);
    }

    @Override
    public MockResponse answer(RecordedRequest request, WebApiServer server) {
        List<String> path = RadarCatalog.path(request);
        if (path == null || path.size() < 3 || !path.get(0).equals("places") || !path.get(2).equals("comments")) {
            return null;
        }
        String user = server.accounts.userOf(request);
        boolean reading = request.getMethod().equals("GET");
        if (user == null && (!reading || request.getHeader("Authorization") != null)) {
            return new MockResponse().setResponseCode(401);
        }
        try {
            int placeId = Integer.parseInt(path.get(1));
            if (!places.places.containsKey(placeId)) {
                return RadarCatalog.json(404, RadarCatalog.error(404, "No such place", null));
            }
            Map<Integer, Comment> list = comments.getOrDefault(placeId, Map.of());
            if (path.size() == 3) {
                if (reading) {
                    JSONArray all = new JSONArray();
                    for (Comment comment : list.values()) {
                        all.put(json(comment, null, user));
                    }
                    return RadarCatalog.json(200, all);
                }
                return RadarCatalog.json(200, json(add(placeId, null, user, body(request).optString("text")), null, user));
            }
            Comment comment = list.get(Integer.parseInt(path.get(3)));
            if (comment == null) {
                return RadarCatalog.json(404, RadarCatalog.error(404, "No such comment", null));
            }
            if (path.size() == 4) {
                return reading ? RadarCatalog.json(200, json(comment, null, user))
                        : RadarCatalog.json(200, json(add(placeId, comment.id, user, body(request).optString("text")), comment, user));
            }
            // comments/{c}/like|report or comments/{c}/{r}/like|report
            Comment reply = path.size() == 6 ? comment.replies.get(Integer.parseInt(path.get(4))) : null;
            Comment target = path.size() == 6 ? reply : comment;
            if (target == null) {
                return RadarCatalog.json(404, RadarCatalog.error(404, "No such reply", null));
            }
            switch (request.getMethod() + " " + path.get(path.size() - 1)) {
                case "POST like":
                    target.likes.add(user);
                    break;
                case "DELETE like":
                    target.likes.remove(user);
                    break;
                case "POST report":
                    places.reports.add(new RadarPlaces.Report("place " + placeId + " comment " + comment.id
                            + (reply != null ? " reply " + reply.id : ""), user, body(request).getString("text")));
                    return new MockResponse().setResponseCode(204);
                default:
                    return null;
            }
            return RadarCatalog.json(200, json(target, reply != null ? comment : null, user));
        } catch (JSONException | IllegalArgumentException e) {
            return RadarCatalog.json(400, RadarCatalog.error(400, "Invalid request", Map.of("text", "This field is required.")));
        }
    }

    private static JSONObject body(RecordedRequest request) throws JSONException {
        return new JSONObject(request.getBody().clone().readUtf8());
    }
}
