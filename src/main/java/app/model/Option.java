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
    public final OptionId iId;

    @NonNull
    public final TranslatedString iTitle;

    public final String iName;

    @NonNull
    public final OptionType iType;

    public final CategoryId iCategoryId;

    public final int iOrder;

    public final boolean iIsRequired;

    public final TranslatedString iDescription;

    /**
     * Held as a plain Object, so nothing here ties its type to iType.
     */
    public final Object iDefaultValue;

    public final List<OptionValues> iValues;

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
        iId = id;
        iTitle = title;
        iName = name;
        iType = type;
        iCategoryId = categoryId;
        iOrder = order;
        iIsRequired = isRequired;
        iDescription = description;
        iDefaultValue = defaultValue;
        iValues = values;
    }

    /**
     * Both key and title are null-checked in the constructor.
     */
    @EqualsAndHashCode
    @ToString
    public static final class OptionValues {
        @NonNull
        public final String iKey;

        @NonNull
        public final TranslatedString iTitle;

        public OptionValues(@NonNull String key, @NonNull TranslatedString title) {
            iKey = key;
            iTitle = title;
        }
    }
}
