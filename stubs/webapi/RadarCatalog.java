// Part of the web API stand-in (see WebApiServer): the radar web API's categories, their form fields and its users.
package webapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The radar web API's catalog on the web API stand-in, under {@code /radar/api/v1/}: the place
 * categories ({@code GET categories}), the form fields common to all of them and those of one
 * ({@code GET categories/global/options}, {@code GET categories/{id}/options}) and the users
 * ({@code GET users/me} for the token's user, {@code GET users/{id}}). The server's operators fill
 * the catalog ({@link #addCategory}, {@link #addOption}); a user gets an id when first seen.
 */
public final class RadarCatalog implements Endpoints {

    /** The categories, in the order they were added. */
    public final List<JSONObject> categories = new CopyOnWriteArrayList<>();
    /** The form fields (category_id null: for every category). */
    public final List<JSONObject> options = new CopyOnWriteArrayList<>();
    /** The users' ids by name. */
    public final Map<String, Integer> userIds = new ConcurrentHashMap<>();
    /** How many places each user has added (kept by {@link RadarPlaces}). */
    public final Map<String, Integer> authoredPlaces = new ConcurrentHashMap<>();

    public void addCategory(int id, String english, String german, String color) throws JSONException {
        categories.add(new JSONObject(Map.of("id", id, "title", english, "color", color, "show_order", categories.size(),
                "title_i18n", new JSONObject(Map.of("en", english, "de", german)))));
    }

    /**
     * Adds a form field; type is one of the API's (text, textarea, integer, float, boolean, URL,
     * email, phoneNumber, select, radioButton, checkboxes), the default value is given as the form
     * shows it (text, a choice's key), choices are the keys of a select's entries.
     */
    public void addOption(Integer categoryId, String name, String title, String type, boolean required, Object defaultValue,
            String... choices) throws JSONException {
        JSONObject option = new JSONObject(Map.of("id", options.size() + 1, "name", name, "title", title, "type", type,
                "show_order", options.size(), "required", required, "title_i18n", new JSONObject(Map.of("en", title, "de", title))));
        option.putOpt("category_id", categoryId).putOpt("default_value", defaultValue);
        if (choices.length > 0) {
            JSONObject select = new JSONObject();
            for (String choice : choices) {
                select.put(choice, new JSONObject(Map.of("title", choice)));
            }
            option.put("selectOptions", select);
        }
        options.add(option);
    }

    /** The form field of this name, or null. */
    public JSONObject option(String name) {
        return options.stream().filter(option -> option.optString("name").equals(name)).findFirst().orElse(null);
    }

    public int userId(String user) {
        return userIds.computeIfAbsent(user, name -> userIds.size() + 1);
    }

    public JSONObject user(String name) {
        return new JSONObject(Map.of("id", userId(name), "username", name, "authored_places_count",
                authoredPlaces.getOrDefault(name, 0), "rank", new JSONObject(Map.of("id", 3, "color", "4caf50"))));
    }

    @Override
    public MockResponse answer(RecordedRequest request, WebApiServer server) {
        List<String> path = path(request);
        if (path == null || !"GET".equals(request.getMethod())) {
            return null;
        }
        String me = server.accounts.userOf(request);
        if (path.equals(List.of("categories"))) {
            // each with its form fields
            JSONArray list = new JSONArray();
            for (JSONObject category : categories) {
                list.put(new JSONObject(Map.of("id", category.opt("id"), "title", category.opt("title"), "color", category.opt("color"),
                        "show_order", category.opt("show_order"), "title_i18n", category.opt("title_i18n"),
                        "options", options(String.valueOf(category.opt("id"))))));
            }
            return json(200, list);
        } else if (path.size() == 3 && path.get(0).equals("categories") && path.get(2).equals("options")) {
            return json(200, options(path.get(1)));
        } else if (path.size() == 2 && path.get(0).equals("users")) {
            if (path.get(1).equals("me")) {
                return me == null ? new MockResponse().setResponseCode(401) : json(200, user(me));
            }
            for (String name : new ArrayList<>(userIds.keySet())) {
                if (String.valueOf(userIds.get(name)).equals(path.get(1))) {
                    return json(200, user(name));
                }
            }
            return json(404, error(404, "No such user", null));
        }
        return null;
    }

    /** The form fields of the category ("global": those for every category). */
    private JSONArray options(String category) {
        JSONArray list = new JSONArray();
        for (JSONObject option : options) {
            Object id = option.opt("category_id");
            if (category.equals("global") ? id == null : String.valueOf(id).equals(category)) {
                list.put(option);
            }
        }
        return list;
    }

    /** The path's segments after {@code /radar/api/v1/}, or null for another API's path. */
    static List<String> path(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        return path.startsWith("/radar/api/v1/") ? Arrays.asList(path.substring("/radar/api/v1/".length()).split("/")) : null;
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** The API's error answer, with a message for each refused field. */
    static JSONObject error(int status, String message, Map<String, String> fields) {
        return new JSONObject(fields == null ? Map.of("message", message, "status", status)
                : Map.of("message", message, "status", status, "error_messages", new JSONObject(fields)));
    }
}
