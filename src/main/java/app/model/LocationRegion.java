package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class LocationRegion {
    public final LocationCoordinates iTopLeft;

    public final LocationCoordinates iBottomRight;

    /**
     * Corners are not null-checked, and nothing checks that they are ordered.
     */
    public LocationRegion(LocationCoordinates topLeft, LocationCoordinates bottomRight) {
        iTopLeft = topLeft;
        iBottomRight = bottomRight;
    }
}
