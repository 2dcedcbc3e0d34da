/*
 * Holds one category as immutable public fields, each value kept twice: in an i-prefixed field
 * that Lombok's equals, hashCode and toString use, and in a plain-named alias that those methods
 * skip.
 */
package app.model;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class Category {
    @NonNull
    @ToString.Include(name = "id")
    public final CategoryId iId;

    @NonNull
    @ToString.Include(name = "title")
    public final TranslatedString iTitle;

    @ToString.Include(name = "color")
    public final int iColor;

    @ToString.Include(name = "order")
    public final int iOrder;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final CategoryId id;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final TranslatedString title;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int color;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int order;

    public Category(
            @NonNull CategoryId id,
            @NonNull TranslatedString title,
            int color,
            int order) {
        iId = id;
        iTitle = title;
        iColor = color;
        iOrder = order;
        this.id = iId;
        this.title = iTitle;
        this.color = iColor;
        this.order = iOrder;
    }
}
