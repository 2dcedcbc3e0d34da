/*
 * Converts an API category into the app's Category model. The title becomes a TranslatedString
 * with optional "en" and "de" entries, and the hex color string is turned into an Android color
 * int. The show order is copied unchanged.
 */
package app.places.remote.mapping;

import android.graphics.Color;

import app.model.CategoryId;
import app.model.TranslatedString;

import java.util.function.Function;

import java.util.HashMap;
import java.util.Objects;

public class ColorOptionMapper
        implements Function<app.places.Category, app.model.Category> {

    public ColorOptionMapper() {
    }

    @Override
    public app.model.Category apply(final app.places.Category category) {
        final var categoryId = new CategoryId(category.getId());
        final var hashMap = new HashMap<String, String>();
        final var title = category.getTitle();
        // A null title fails here with NullPointerException before any other field is read.
        Objects.requireNonNull(title, "defaultValue is marked non-null but is null");

        // Translations are optional as a whole. When the i18n object is present, though, both the
        // English and the German text must be non-null, or the mapping throws.
        if (category.getTitleI18n() != null) {
            hashMap.put("en", Objects.requireNonNull(
                    category.getTitleI18n().getEnglish(), "aValue is marked non-null but is null"));
            hashMap.put("de", Objects.requireNonNull(
                    category.getTitleI18n().getGerman(), "aValue is marked non-null but is null"));
        }
        final var translatedString = new TranslatedString(title, hashMap);
        // The API gives the color without a leading '#'. For example, "FF0000" becomes "#FF0000",
        // which parseColor turns into an opaque red int. A string parseColor cannot read makes it
        // throw IllegalArgumentException.
        final var id = Color.parseColor("#" + category.getColor());
        final var showOrder = category.getShowOrder();
        return new app.model.Category(
                categoryId,
                translatedString, id, showOrder
        );
    }
}
