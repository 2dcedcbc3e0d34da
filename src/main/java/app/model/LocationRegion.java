/*
 * Describes a rectangular area by its top-left and bottom-right LocationCoordinates. Each corner
 * is kept in an i-field that Lombok's equals and toString use, and in an alias they skip.
 */
package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class LocationRegion {
    @ToString.Include(name = "topLeft")
    public final LocationCoordinates iTopLeft;

    @ToString.Include(name = "bottomRight")
    public final LocationCoordinates iBottomRight;

    /** The same corners, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final LocationCoordinates topLeft;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final LocationCoordinates bottomRight;

    /**
     * Neither corner is null-checked, and the two are not compared with each other, so a null
     * corner or a swapped pair is kept as given.
     */
    public LocationRegion(LocationCoordinates topLeft, LocationCoordinates bottomRight) {
        iTopLeft = topLeft;
        iBottomRight = bottomRight;
        this.topLeft = iTopLeft;
        this.bottomRight = iBottomRight;
    }
}
