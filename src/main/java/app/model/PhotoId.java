package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class PhotoId {
    /**
     * Unlike the other id types this wraps a String, and null is accepted.
     */
    public final String id;

    public PhotoId(String id) {
        this.id = id;
    }
}
