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
    public final CategoryId id;

    @NonNull
    public final TranslatedString title;

    public final int color;

    public final int order;

    public Category(
            @NonNull CategoryId id,
            @NonNull TranslatedString title,
            int color,
            int order) {
        this.id = id;
        this.title = title;
        this.color = color;
        this.order = order;
    }
}
