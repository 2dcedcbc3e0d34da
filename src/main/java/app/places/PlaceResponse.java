/*
 * Moshi model of a place as the server returns it, extended by Place without additions. It carries
 * id, author, creation time, title, description, coordinates, category id, like state, an approval
 * flag and an additional info object. Every field has a plain getter; the approval flag is read
 * through getApproved.
 */
package app.places;

import com.squareup.moshi.Json;

public class PlaceResponse {
    @Json(name = "id")
    private int id;
    /**
     * Boxed Integer, so a missing author is null rather than 0.
     */
    @Json(name = "author_id")
    private Integer authorId;
    @Json(name = "created_at")
    private long createdAt;
    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    /**
     * Coordinates are kept as JSON doubles with no range checks.
     */
    @Json(name = "latitude")
    private double latitude;
    @Json(name = "longitude")
    private double longitude;
    @Json(name = "category")
    private int category;
    @Json(name = "likes_count")
    private int likesCount;
    @Json(name = "likes_has_own")
    private boolean likesHasOwn;
    /**
     * Exposed through getApproved, not through a getter named after the field.
     */
    @Json(name = "is_approved")
    private boolean isApproved;
    /**
     * Parsed as an object that holds html, unlike the string PlaceRequest sends.
     */
    @Json(name = "additional_info")
    private PlaceAdditionalInfo additionalInfo;

    public PlaceAdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public int getCategory() {
        return category;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getApproved() {
        return isApproved;
    }

    public boolean getLikesHasOwn() {
        return likesHasOwn;
    }
}
