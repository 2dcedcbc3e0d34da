package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class CommentId {
    public final int iId;

    public CommentId(int id) {
        iId = id;
    }
}
