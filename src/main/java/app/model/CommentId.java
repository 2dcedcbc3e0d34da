package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class CommentId {
    @ToString.Include(name = "id")
    public final int iId;
    /** The same id, under the name its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int id;

    public CommentId(int id) {
        iId = id;
        this.id = iId;
        this.value = iId;
    }

    /** The same int as id, under the name the comments adapter reads; left out of equals and toString. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int value;
}
