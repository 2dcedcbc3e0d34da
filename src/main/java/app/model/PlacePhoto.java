package app.model;

import java.net.URL;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A photo associated with a particular place.
 */
@Value
@Builder
@Accessors(prefix = "i")
public class PlacePhoto {
    /**
     * Every field is required, so building with one unset throws NullPointerException.
     */
    @NonNull PhotoId id;
    @NonNull PlaceId placeId;
    @NonNull URL url;
}
