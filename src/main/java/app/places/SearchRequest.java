/*
 * Request body for a place search: free text, a set of category ids, a location string, a Bounds
 * rectangle, option values keyed by string, and a result limit. Fields are final and set once.
 */
package app.places;

import java.util.Map;
import java.util.Set;

import com.squareup.moshi.Json;

public class SearchRequest {
    @Json(name = "text")
    private final String text;
    /**
     * A Set, so repeated category ids are sent only once.
     */
    @Json(name = "category_ids")
    private final Set<Integer> categoryIds;
    @Json(name = "location")
    private final String location;
    @Json(name = "bounds")
    private final Bounds bounds;
    /**
     * Values are untyped Objects; Moshi writes each one according to its runtime type.
     */
    @Json(name = "values")
    private final Map<String, Object> values;
    @Json(name = "limit")
    private final int limit;

    public SearchRequest(String text,
                         Set<Integer> categoryIds,
                         String location,
                         Bounds bounds,
                         Map<String, Object> values,
                         int limit,
                         EmptyMarker marker) {
        this.text = text;
        this.categoryIds = categoryIds;
        this.location = location;
        this.bounds = bounds;
        this.values = values;
        this.limit = limit;
    }
}
