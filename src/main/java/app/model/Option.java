/*
 * Describes one option tied to a category: its id, translated title and description, an
 * OptionType, a position order, a required flag, a default value and a list of OptionValues, each
 * pairing a key with a translated title. Every value is stored twice, in an i-prefixed field that
 * Lombok's equals, hashCode and toString use and in a plain-named alias they skip.
 */
package app.model;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NonNull;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class Option {
    @ToString.Include(name = "id")
    public final OptionId iId;

    @NonNull
    @ToString.Include(name = "title")
    public final TranslatedString iTitle;

    @ToString.Include(name = "name")
    public final String iName;

    @NonNull
    @ToString.Include(name = "type")
    public final OptionType iType;

    @ToString.Include(name = "categoryId")
    public final CategoryId iCategoryId;

    @ToString.Include(name = "order")
    public final int iOrder;

    @ToString.Include(name = "isRequired")
    public final boolean iIsRequired;

    @ToString.Include(name = "description")
    public final TranslatedString iDescription;

    /**
     * Typed as Object, so equality calls the default's own equals. A default of Integer 1 and one
     * of Long 1 are therefore not equal.
     */
    @ToString.Include(name = "defaultValue")
    public final Object iDefaultValue;

    /**
     * May be null. Lombok compares lists element by element, so the same OptionValues in a
     * different order make two Options unequal.
     */
    @ToString.Include(name = "values")
    public final List<OptionValues> iValues;

    /** The same values, under the names its callers read. */
    @EqualsAndHashCode.Exclude @ToString.Exclude public final OptionId id;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final TranslatedString title;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final String name;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final OptionType type;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final CategoryId categoryId;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final int order;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final boolean isRequired;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final TranslatedString description;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final Object defaultValue;
    @EqualsAndHashCode.Exclude @ToString.Exclude public final List<OptionValues> values;

    /**
     * Only id, title and type get Lombok null checks, which throw NullPointerException on null.
     * Name, categoryId, description, defaultValue and values may be null, and values is stored by
     * reference.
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
        this.id = iId;
        this.title = iTitle;
        this.name = iName;
        this.type = iType;
        this.categoryId = iCategoryId;
        this.order = iOrder;
        this.isRequired = iIsRequired;
        this.description = iDescription;
        this.defaultValue = iDefaultValue;
        this.values = iValues;
    }

    /**
     * One entry of an option's values list: a key string with a translated title, compared on both
     * i-fields.
     */
    @EqualsAndHashCode
    @ToString
    public static final class OptionValues {
        @NonNull
        @ToString.Include(name = "key")
        public final String iKey;

        @NonNull
        @ToString.Include(name = "title")
        public final TranslatedString iTitle;

        /** The same values, under the names its callers read. */
        @EqualsAndHashCode.Exclude @ToString.Exclude public final String key;
        @EqualsAndHashCode.Exclude @ToString.Exclude public final TranslatedString title;
        /** The same string as title, under the name the locale mapping reads. */
        @EqualsAndHashCode.Exclude
        @ToString.Exclude
        public final TranslatedString labels;

        /**
         * Both arguments are null-checked by Lombok. Labels is copied from title, so iTitle, title
         * and labels all point to the same TranslatedString.
         */
        public OptionValues(@NonNull String key, @NonNull TranslatedString title) {
            iKey = key;
            iTitle = title;
            this.key = iKey;
            this.title = iTitle;
            this.labels = this.title;
        }
    }
}
