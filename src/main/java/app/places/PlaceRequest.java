/*
 * Request body for creating a place: title, description, coordinates, category id and additional
 * info, all final and set once by the constructor.
 */
package app.places;

import com.squareup.moshi.Json;

public class PlaceRequest {
    @Json(name = "title")
    private final String title;
    @Json(name = "description")
    private final String description;
    @Json(name = "latitude")
    private final double latitude;
    @Json(name = "longitude")
    private final double longitude;
    /**
     * The category is sent as a bare int id, matching Category.getId.
     */
    @Json(name = "category")
    private final int category;
    /**
     * Sent as a plain HTML string, whereas PlaceResponse reads the same key as an object that
     * holds html.
     */
    @Json(name = "additional_info")
    private final String additionalInfo;

    public PlaceRequest(String title,
                        String description,
                        double latitude,
                        double longitude,
                        int category,
                        String additionalInfoHtml,
                        EmptyMarker marker) {
        this.title = title;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.category = category;
        this.additionalInfo = additionalInfoHtml;
    }
}
