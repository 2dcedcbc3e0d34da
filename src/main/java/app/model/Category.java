package app.model;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

/**
 * Equality and hash code cover all four fields, so the same id with another title compares
 * unequal.
 */
@EqualsAndHashCode
@ToString
public final class Category {
    @NonNull
    public final CategoryId iId;

    @NonNull
    public final TranslatedString iTitle;

    public final int iColor;

    public final int iOrder;

    public Category(
            @NonNull CategoryId id,
            @NonNull TranslatedString title,
            int color,
            int order) {
        iId = id;
        iTitle = title;
        iColor = color;
        iOrder = order;
    }
}
