package app.places;

import e.l.a.q_2;

/**
 * authorId is boxed and may be null; the other numbers and flags default to 0 or false.
 */
public class Place {
    @q_2(name = "id")
    private int id;
    @q_2(name = "author_id")
    private Integer authorId;
    @q_2(name = "created_at")
    private long createdAt;
    @q_2(name = "title")
    private String title;
    @q_2(name = "description")
    private String description;
    /**
     * Stored as given; nothing here checks latitude against ±90 or longitude against ±180.
     */
    @q_2(name = "latitude")
    private double latitude;
    @q_2(name = "longitude")
    private double longitude;
    @q_2(name = "category")
    private int category;
    @q_2(name = "likes_count")
    private int likesCount;
    @q_2(name = "likes_has_own")
    private boolean likesHasOwn;
    @q_2(name = "is_approved")
    private boolean isApproved;
    /**
     * May be null, and getAdditionalInfo returns it unchecked.
     */
    @q_2(name = "additional_info")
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
