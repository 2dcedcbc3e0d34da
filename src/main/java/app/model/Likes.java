/*
 * Pairs a like count with a liked flag. Equality uses both i-fields, so Likes(3, true) and
 * Likes(3, false) differ, and the aliases are ignored.
 */
package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class Likes {
    @ToString.Include(name = "count")
    public final int iCount;

    @ToString.Include(name = "isLikedByUser")
    public final boolean iIsLikedByUser;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int count;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final boolean isLikedByUser;

    /**
     * Any int is accepted as the count, including a negative one.
     */
    public Likes(int count, boolean isLikedByUser) {
        iCount = count;
        iIsLikedByUser = isLikedByUser;
        this.count = iCount;
        this.isLikedByUser = iIsLikedByUser;
    }
}
