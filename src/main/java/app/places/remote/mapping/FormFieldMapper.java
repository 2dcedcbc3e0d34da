/*
 * Converts an API CategoryOption, the definition of one form field in a category, into the app's
 * Option model. The type string goes through the injected parser, and an unknown type fails with
 * IllegalArgumentException. Select choices are mapped entry by entry through EntryLabelMapper,
 * which calls back into buildLocalizedText, so field titles, descriptions and choice titles share
 * one set of translation rules. The category id, the description and the choice list each become
 * null when the API leaves them out.
 */
package app.places.remote.mapping;

import app.model.CategoryId;
import app.model.Option;
import app.model.OptionId;
import app.model.OptionType;
import app.model.TranslatedString;
import app.places.CategoryOption;
import app.places.LocalizedText;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FormFieldMapper
        implements Function<CategoryOption, Option> {

    /**
     * Turns a type name into an OptionType. An empty result means the type is unknown.
     */
    public final Function<String, Optional<OptionType>> typeParser;

    public FormFieldMapper(final Function<String, Optional<OptionType>> typeParser) {
        this.typeParser = typeParser;
    }

    @Override
    public Option apply(final CategoryOption field) {
        final var id = new OptionId(field.getId());
        final var fieldName = field.getName();
        final var orderInCategory = field.getShowOrder();
        final var defaultValue = field.getDefaultValue();
        final var required = field.getRequired();
        final var title = buildLocalizedText(field.getTitle(), field.getTitleI18n());
        // The UnknownFieldTypeSupplier only builds its exception when the parser returns empty.
        // The exception message names the unrecognised type.
        final var optionType = typeParser
                .apply(field.getType())
                .orElseThrow(new UnknownFieldTypeSupplier(field));
        Objects.requireNonNull(optionType, "type is marked non-null but is null");
        final var categoryId = getCategoryId(field);
        final var description = getDescription(field);
        final var optionValues = getOptionValues(field);
        return new Option(
                id,
                title,
                fieldName,
                optionType,
                categoryId,
                orderInCategory,
                required,
                description,
                defaultValue,
                optionValues
        );
    }

    /**
     * Returns null, not an empty list, when the field has no select options. Otherwise it returns
     * an unmodifiable list in the iteration order of the map.
     */
    private List<Option.OptionValues> getOptionValues(
            final CategoryOption field) {

        return field
                .getSelectOptions() != null ?
                (field
                        .getSelectOptions()
                        .entrySet())
                        .stream()
                        .map(new EntryLabelMapper(this))
                        .collect(
                                Collectors.collectingAndThen(
                                        Collectors.toList(),
                                        Collections::unmodifiableList
                                )
                        ) : null;
    }

    /**
     * The English description is used as the default text. A description with no i18n object is
     * dropped as null, and an i18n object whose English text is null makes buildLocalizedText
     * throw.
     */
    private TranslatedString getDescription(final CategoryOption field) {
        return field.getDescriptionI18n() != null
                ? buildLocalizedText(
                field.getDescriptionI18n().getEnglish(),
                field.getDescriptionI18n())
                : null;
    }

    private CategoryId getCategoryId(final CategoryOption field) {
        return field.getCategoryId() != null
                ? new CategoryId(field.getCategoryId())
                : null;
    }

    /**
     * The value is required, and it is the fallback text. When i18n is given, both languages are
     * required. For example, a value of "Size" with i18n English "Size" and German "Größe"
     * produces a TranslatedString of "Size" with the map {en=Size, de=Größe}. A null i18n produces
     * an empty map.
     */
    public final TranslatedString buildLocalizedText(
            String value, LocalizedText i18n) {

        final var hashMap = new HashMap<String, String>();
        Objects.requireNonNull(value, "defaultValue is marked non-null but is null");
        if (i18n != null) {
            hashMap.put("en", Objects.requireNonNull(
                    i18n.getEnglish(), "aValue is marked non-null but is null"));
            hashMap.put("de", Objects.requireNonNull(
                    i18n.getGerman(), "aValue is marked non-null but is null"));
        }
        return new TranslatedString(value, hashMap);
    }
}
