package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class OptionId {
    public final int id;

    public OptionId(int id) {
        this.id = id;
    }
}
