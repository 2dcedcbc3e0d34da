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
    public final PlaceId iId;

    public final String iTitle;

    public final String iDescription;

    public final CategoryId iCategoryId;

    public final String iLocationAddress;

    @NonNull
    public final LocationCoordinates iLocationCoordinates;

    @NonNull
    public final Instant iCreatedAt;

    @NonNull
    public final UserId iAuthorId;

    @NonNull
    public final Likes iLikes;

    public final boolean iIsApproved;

    public final String iAdditionalHtmlDescription;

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
        iId = id;
        iTitle = title;
        iDescription = description;
        iCategoryId = categoryId;
        iLocationAddress = locationAddress;
        iLocationCoordinates = locationCoordinates;
        iCreatedAt = createdAt;
        iAuthorId = authorId;
        iLikes = likes;
        iIsApproved = isApproved;
        iAdditionalHtmlDescription = additionalHtmlDescription;
    }
}
