package app.places;

import e.l.a.q_2;

public class PlaceRequest {
    @q_2(name = "title")
    private final String title;
    @q_2(name = "description")
    private final String description;
    @q_2(name = "latitude")
    private final double latitude;
    @q_2(name = "longitude")
    private final double longitude;
    @q_2(name = "category")
    private final int category;
    @q_2(name = "additional_info")
    private final String additionalInfo;

    /**
     * additionalInfoHtml is stored as a plain string under additional_info, while Place reads that
     * key back as a PlaceAdditionalInfo object.
     */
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
