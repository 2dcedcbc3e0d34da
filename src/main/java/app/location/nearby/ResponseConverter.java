/*
 * Converts a domain Option into an OptionModel. Text is translated into the language of the locale
 * fixed at construction. Choices, description and default value may be null. The id, type and
 * title must be present.
 */
package app.location.nearby;

import android.content.res.Resources;

import java.util.Collection;
import java.util.stream.Collectors;

import app.model.CategoryId;
import app.model.Option;
import app.model.OptionId;
import app.model.OptionType;
import app.model.TranslatedString;
import app.radar.comment.OptionModel;
import app.ui.mvp.Converter;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ResponseConverter implements Converter<Option, OptionModel> {

    /**
     * Captured once in the constructor, so later locale changes are not seen by this converter.
     */
    public final Locale locale;

    @Override
    public OptionModel convert(Option option) {

        List<Option.OptionValues> values = option.values;
        // A null values list yields null choices rather than an empty list; each present value is
        // mapped through a LocaleMapper that gets this converter.
        List choices = values != null ?
                (List) values.stream()
                        .map(new LocaleMapper(this))
                        .collect(Collectors.toList()) : null;

        // Both branches give the same value, so this is just option.defaultValue, possibly null.
        Object value = option.defaultValue != null ? option.defaultValue : null;

        TranslatedString descriptionText = option.description;
        // A missing description stays null; a present one is translated and may itself come back
        // null.
        String description = descriptionText != null ?
                descriptionText.translate(this.locale.getLanguage()) : null;

        OptionId id = option.id;
        // The id and type are required: a missing one throws NullPointerException with the given
        // message before any model is built.
        Objects.requireNonNull(id, "id is marked non-null but is null");
        CategoryId categoryId = option.categoryId;
        OptionType type = option.type;
        Objects.requireNonNull(type, "type is marked non-null but is null");
        // The title has no null check of its own, so a null option.title throws here.
        String title = option.title.translate(this.locale.getLanguage());

        return new OptionModel(id,
                type,
                categoryId,
                title,
                option.name,
                description,
                value,
                choices,
                option.order,
                option.isRequired,
                null
        );
    }

    public ResponseConverter(Resources resources) {
        this.locale = resources.getConfiguration().locale;
    }
}
