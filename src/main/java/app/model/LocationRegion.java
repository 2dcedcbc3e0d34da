package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class LocationRegion {
    public final LocationCoordinates topLeft;

    public final LocationCoordinates bottomRight;

    /**
     * Corners are not null-checked, and nothing checks that they are ordered.
     */
    public LocationRegion(LocationCoordinates topLeft, LocationCoordinates bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }
}
