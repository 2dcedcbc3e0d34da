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

    public PlaceId(int id) {
        this.id = id;
    }
}
