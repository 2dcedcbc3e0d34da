package app.places;

import java.util.Map;
import java.util.Set;

import e.l.a.q_2;

public class SearchRequest {
    @q_2(name = "text")
    private final String text;
    @q_2(name = "category_ids")
    private final Set<Integer> categoryIds;
    @q_2(name = "location")
    private final String location;
    @q_2(name = "bounds")
    private final Bounds bounds;
    @q_2(name = "values")
    private final Map<String, Object> values;
    @q_2(name = "limit")
    private final int limit;

    /**
     * categoryIds and values are stored by reference, so later changes to the caller's collections
     * show through.
     */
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
