package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class CommentId {
    public final int id;

    public CommentId(int id) {
        this.id = id;
        this.value = id;
    }

    /** The same int as id, under the name the comments adapter reads; left out of equals and toString. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int value;
}
