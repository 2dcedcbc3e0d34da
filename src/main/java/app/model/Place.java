/*
 * Holds one place as immutable public fields: its id, text fields, category, address, coordinates,
 * creation time, author, likes, an approval flag and an extra HTML description. Each value sits in
 * an i-prefixed field used by Lombok's equals, hashCode and toString, and again in a plain-named
 * alias that they skip. getId exposes that alias as a getter.
 */
package app.model;

import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class Place {
    @NonNull
    @ToString.Include(name = "id")
    public final PlaceId iId;

    @ToString.Include(name = "title")
    public final String iTitle;

    @ToString.Include(name = "description")
    public final String iDescription;

    @ToString.Include(name = "categoryId")
    public final CategoryId iCategoryId;

    @ToString.Include(name = "locationAddress")
    public final String iLocationAddress;

    @NonNull
    @ToString.Include(name = "locationCoordinates")
    public final LocationCoordinates iLocationCoordinates;

    @NonNull
    @ToString.Include(name = "createdAt")
    public final Instant iCreatedAt;

    @NonNull
    @ToString.Include(name = "authorId")
    public final UserId iAuthorId;

    /**
     * Likes take part in equality, so two copies of one place that differ only in like count, say
     * 4 against 5, are not equal.
     */
    @NonNull
    @ToString.Include(name = "likes")
    public final Likes iLikes;

    @ToString.Include(name = "isApproved")
    public final boolean iIsApproved;

    /**
     * Included in toString in full, so the whole HTML string appears in the printed form.
     */
    @ToString.Include(name = "additionalHtmlDescription")
    public final String iAdditionalHtmlDescription;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final PlaceId id;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String title;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String description;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final CategoryId categoryId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String locationAddress;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final LocationCoordinates locationCoordinates;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final Instant createdAt;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final UserId authorId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final Likes likes;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final boolean isApproved;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String additionalHtmlDescription;

    /**
     * Lombok null-checks id, locationCoordinates, createdAt, authorId and likes, throwing
     * NullPointerException on null. Title, description, categoryId, locationAddress and the HTML
     * description may be null.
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
        this.id = iId;
        this.title = iTitle;
        this.description = iDescription;
        this.categoryId = iCategoryId;
        this.locationAddress = iLocationAddress;
        this.locationCoordinates = iLocationCoordinates;
        this.createdAt = iCreatedAt;
        this.authorId = iAuthorId;
        this.likes = iLikes;
        this.isApproved = iIsApproved;
        this.additionalHtmlDescription = iAdditionalHtmlDescription;
    }

    /** The place's id, under the getter name the search use case maps with. */
    public PlaceId getId() {
        // Returns the alias, which holds the same reference as iId because both are set from the
        // one constructor argument.
        return id;
    }
}
