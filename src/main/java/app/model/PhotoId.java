package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class PhotoId {
    /**
     * Unlike the other id types this wraps a String, and null is accepted.
     */
    @ToString.Include(name = "id")
    public final String iId;
    /** The same id, under the name its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String id;
    /** The same id, under the name the photo adapter reads. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String value;

    public PhotoId(String id) {
        iId = id;
        this.id = iId;
        this.value = this.id;
    }
}
