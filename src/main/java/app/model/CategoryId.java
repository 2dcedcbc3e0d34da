package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class CategoryId {
    public final int iId;

    public CategoryId(int id) {
        iId = id;
    }
}
