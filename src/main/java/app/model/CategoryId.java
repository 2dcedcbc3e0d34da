package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class CategoryId {
    public final int id;

    public CategoryId(int id) {
        this.id = id;
    }
}
