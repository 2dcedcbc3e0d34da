/*
 * Immutable place record, built either through the public constructor or its builder. Every
 * reference field except imageUrl is null-checked in parameter order. The fields name, coordinates
 * and categoryInfo hold the same references as title, location and category. They are excluded
 * from equality, so equals and hashCode depend only on the primary fields. getTitle and
 * getContentKey both return the id as text.
 */
package app.radar.comment;

import app.model.LocationCoordinates;
import app.model.PlaceId;
import app.model.UserId;
import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode
public final class PlaceModel implements Titled {

    @NonNull public final PlaceId id;
    @NonNull public final String title;
    /** The same string as title, under the name the list adapter reads. */
    @EqualsAndHashCode.Exclude public final String name;

    @NonNull public final String description;

    @NonNull public final LocationCoordinates location;
    /** The same object as location, under the name the map fragment reads. */
    @EqualsAndHashCode.Exclude public final LocationCoordinates coordinates;

    @NonNull public final Category category;
    /** The same object as category, under the name the map fragment reads. */
    @EqualsAndHashCode.Exclude public final Category categoryInfo;

    @NonNull public final UserId creatorId;
    @NonNull public final String createdAt;
    public final int likesCount;
    public final boolean isFavorite;
    public final boolean isPublic;
    /**
     * The only reference field left unchecked, so a place may have no image URL and readers must
     * handle null.
     */
    public final String imageUrl;


    @Builder
    public PlaceModel(PlaceId id,
                       String title,
                       String description,
                       LocationCoordinates location,
                       Category category,
                       UserId creatorId,
                       String createdAt,
                       int likesCount,
                       boolean isFavorite,
                       boolean isPublic,
                       String imageUrl) {

        this.id = Objects.requireNonNull(id, "id is marked non-null but is null");
        this.title = Objects.requireNonNull(title, "title is marked non-null but is null");
        // Each alias is assigned straight from its source after that source passed its null check,
        // so it is never null and always the same reference.
        this.name = this.title;
        this.description = Objects.requireNonNull(description, "description is marked non-null but is null");
        this.location = Objects.requireNonNull(location, "location is marked non-null but is null");
        this.coordinates = this.location;
        this.category = Objects.requireNonNull(category, "category is marked non-null but is null");
        this.categoryInfo = this.category;
        this.creatorId = Objects.requireNonNull(creatorId, "creatorId is marked non-null but is null");
        this.createdAt = Objects.requireNonNull(createdAt, "createdAt is marked non-null but is null");
        this.likesCount = likesCount;
        this.isFavorite = isFavorite;
        this.isPublic = isPublic;
        this.imageUrl = imageUrl;
    }


    @NonNull @Override public String getTitle() {

        // If id.id is 42, the title is "42"; getContentKey returns this same string, so diffing
        // keys on the place id and not its title text.
        return String.valueOf(id.id);
    }

    /** Same as getTitle(), under the name the list adapter's diff callback uses. */
    public String getContentKey() {
        return getTitle();
    }
}
