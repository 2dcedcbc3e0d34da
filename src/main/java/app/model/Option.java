package app.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class Option {
    /**
     * The field carries no NonNull, but the constructor still rejects null.
     */
    public final OptionId id;

    @NonNull
    public final TranslatedString title;

    public final String name;

    @NonNull
    public final OptionType type;

    public final CategoryId categoryId;

    public final int order;

    public final boolean isRequired;

    public final TranslatedString description;

    /**
     * Held as a plain Object, so nothing here ties its type to iType.
     */
    public final Object defaultValue;

    public final List<OptionValues> values;

    /**
     * Lombok's NonNull makes null id, title or type throw NullPointerException; every other
     * argument may be null.
     */
    public Option(
            @NonNull OptionId id,
            @NonNull TranslatedString title, String name,
            @NonNull OptionType type,
            CategoryId categoryId, int order,
            boolean isRequired, TranslatedString description,
            Object defaultValue, List<OptionValues> values) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.type = type;
        this.categoryId = categoryId;
        this.order = order;
        this.isRequired = isRequired;
        this.description = description;
        this.defaultValue = defaultValue;
        this.values = values;
    }

    /**
     * Both key and title are null-checked in the constructor.
     */
    @EqualsAndHashCode
    @ToString
    public static final class OptionValues {
        @NonNull
        public final String key;

        @NonNull
        public final TranslatedString title;
        /** The same string as title, under the name the locale mapping reads. */
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        public final TranslatedString labels;

        public OptionValues(@NonNull String key, @NonNull TranslatedString title) {
            this.key = key;
            this.title = title;
            this.labels = this.title;
        }
    }
}
