package app.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Value type: two ids are equal exactly when their int values match.
 */
@EqualsAndHashCode
@ToString
public final class CategoryId {
    @ToString.Include(name = "id")
    public final int iId;
    /** The same id, under the name its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int id;
    /** The same id, under the name the map fragment reads. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int code;

    public CategoryId(int id) {
        iId = id;
        this.id = iId;
        this.code = this.id;
        this.commentImageResId = this.id;
    }

    /** The same id, under the name the add-place spinner reads. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int commentImageResId;
}
