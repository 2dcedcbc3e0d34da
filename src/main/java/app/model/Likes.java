package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class Likes {
    /**
     * No range check here, so zero or negative counts are stored as given.
     */
    public final int iCount;

    public final boolean iIsLikedByUser;

    public Likes(int count, boolean isLikedByUser) {
        iCount = count;
        iIsLikedByUser = isLikedByUser;
    }
}
