/*
 * Holds a latitude and longitude pair with plain-named aliases. Lombok compares the doubles with
 * Double.compare, so 0.0 and -0.0 differ while NaN equals NaN.
 */
package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class LocationCoordinates {
    @ToString.Include(name = "latitude")
    public final double iLatitude;

    @ToString.Include(name = "longitude")
    public final double iLongitude;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final double latitude;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final double longitude;

    /**
     * Values are stored as given, so any double is accepted, even one outside the geographic
     * range.
     */
    public LocationCoordinates(double latitude, double longitude) {
        iLatitude = latitude;
        iLongitude = longitude;
        this.latitude = iLatitude;
        this.longitude = iLongitude;
    }
}
