/*
 * Turns one entry of a select field's option map into an Option.OptionValues. The key becomes the
 * stored value, and the title becomes a TranslatedString built by the owning FormFieldMapper.
 */
package app.places.remote.mapping;

import app.model.Option;
import app.places.SelectOption;

import java.util.function.Function;

import java.util.Map;
import java.util.Objects;

public final class EntryLabelMapper
        implements Function<Map.Entry<String, SelectOption>, Option.OptionValues> {

    /**
     * Supplies buildLocalizedText, so options and their field share the same translation rules.
     */
    public final FormFieldMapper fieldMapper;

    public EntryLabelMapper(final FormFieldMapper fieldMapper) {
        this.fieldMapper = fieldMapper;
    }

    @Override
    public Option.OptionValues apply(final Map.Entry<String, SelectOption> entry) {
        final var value = entry.getKey();
        final var selectOption = entry.getValue();
        Objects.requireNonNull(value, "key is marked non-null but is null");
        // buildLocalizedText throws when the title is null, or when the i18n object is present but
        // lacks an English or German text.
        final var title =
                fieldMapper.buildLocalizedText(selectOption.getTitle(), selectOption.getTitleI18n());

        return new Option.OptionValues(value, title);
    }
}
