package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class Likes {
    /**
     * No range check here, so zero or negative counts are stored as given.
     */
    public final int count;

    public final boolean isLikedByUser;

    public Likes(int count, boolean isLikedByUser) {
        this.count = count;
        this.isLikedByUser = isLikedByUser;
    }
}
