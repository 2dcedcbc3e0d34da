package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * The identifier of a {@link User}.
 */
@Value
@Accessors(prefix = "i")
public class UserId {
    /** An invalid id, for when there is no user information that can be provided. */
    public static final UserId UNKNOWN = new UserId(-1);

    /**
     * Equality compares only this value, so any id of -1 equals UNKNOWN.
     */
    @ToString.Include(name = "id")
    int iId;
    /** The same id, under the name its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int id;
    /** The same id, under the name the user fetcher and the radar marker read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int value;

    public UserId(int id) {
        iId = id;
        this.id = iId;
        this.value = iId;
    }

    public int getId() {
        return id;
    }
}
