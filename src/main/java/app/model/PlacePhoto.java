package app.model;

import java.net.URL;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A photo associated with a particular place.
 */
@Value
@Accessors(prefix = "i")
public class PlacePhoto {
    /**
     * Every field is required, so building with one unset throws NullPointerException.
     */
    @ToString.Include(name = "id")
    @NonNull PhotoId iId;
    @ToString.Include(name = "placeId")
    @NonNull PlaceId iPlaceId;
    @ToString.Include(name = "url")
    @NonNull URL iUrl;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final PhotoId id;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final PlaceId placeId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final URL url;

    /** Used by the builder, as the all-values constructor lombok would make. */
    @Builder
    PlacePhoto(@NonNull PhotoId id, @NonNull PlaceId placeId, @NonNull URL url) {
        iId = id;
        iPlaceId = placeId;
        iUrl = url;
        this.id = iId;
        this.placeId = iPlaceId;
        this.url = iUrl;
    }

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
