package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class PlaceId {
    public final int id;
    /** The same id, under the name several callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int value;

    public PlaceId(int id) {
        this.id = id;
        this.value = this.id;
    }
}
