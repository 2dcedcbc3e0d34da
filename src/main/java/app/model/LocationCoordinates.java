package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class LocationCoordinates {
    public final double latitude;

    public final double longitude;

    /**
     * Neither value is range-checked or NaN-checked; both are stored as given.
     */
    public LocationCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
