package app.model;

import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

/**
 * Equality spans every field, so a change in likes or approval makes two otherwise equal places
 * unequal.
 */
@EqualsAndHashCode
@ToString
public final class Place {
    @NonNull
    public final PlaceId id;

    public final String title;

    public final String description;

    public final CategoryId categoryId;

    public final String locationAddress;

    @NonNull
    public final LocationCoordinates locationCoordinates;

    @NonNull
    public final Instant createdAt;

    @NonNull
    public final UserId authorId;

    @NonNull
    public final Likes likes;

    public final boolean isApproved;

    public final String additionalHtmlDescription;

    /**
     * Only id, coordinates, creation time, author and likes are null-checked; the other fields may
     * be null.
     */
    public Place(
            @NonNull PlaceId id, String title, String description,
            CategoryId categoryId, String locationAddress,
            @NonNull LocationCoordinates locationCoordinates,
            @NonNull Instant createdAt,
            @NonNull UserId authorId,
            @NonNull Likes likes,
            boolean isApproved, String additionalHtmlDescription) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.categoryId = categoryId;
        this.locationAddress = locationAddress;
        this.locationCoordinates = locationCoordinates;
        this.createdAt = createdAt;
        this.authorId = authorId;
        this.likes = likes;
        this.isApproved = isApproved;
        this.additionalHtmlDescription = additionalHtmlDescription;
    }

    /** The place's id, under the getter name the search use case maps with. */
    public PlaceId getId() {
        return id;
    }
}
