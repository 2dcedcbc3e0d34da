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
@lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC, makeFinal = true)
@Builder
@Accessors(prefix = "i")
public class PlacePhoto {
    /**
     * Every field is required, so building with one unset throws NullPointerException.
     */
    @NonNull PhotoId id;
    @NonNull PlaceId placeId;
    @NonNull URL url;

    /** Completed by lombok; declared here so that callers can create it directly. */
    public static class PlacePhotoBuilder {
        public PlacePhotoBuilder() {
        }

        /** Alias of url(URL), the name the photo URL resolver uses. */
        public PlacePhotoBuilder imageUrl(URL imageUrl) {
            return url(imageUrl);
        }
    }
}
