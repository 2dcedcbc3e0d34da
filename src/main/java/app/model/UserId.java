package app.model;

import lombok.Value;
import lombok.experimental.Accessors;

/**
 * The identifier of a {@link User}.
 */
@Value
@lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC, makeFinal = true)
@Accessors(prefix = "i")
public class UserId {
    /** An invalid id, for when there is no user information that can be provided. */
    public static final UserId UNKNOWN = new UserId(-1);

    /**
     * Equality compares only this value, so any id of -1 equals UNKNOWN.
     */
    int id;

    public int getId() {
        return id;
    }
}
