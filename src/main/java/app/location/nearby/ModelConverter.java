/*
 * Converts a domain Category into the comment-screen Category. The title is translated into the
 * language of the current resources locale. The id, color and order are copied, and the last
 * argument is always null.
 */
package app.location.nearby;

import android.content.res.Resources;

import app.model.Category;
import app.model.CategoryId;
import app.ui.mvp.Converter;

import java.util.Locale;
import java.util.Objects;

public final class ModelConverter implements Converter {

    public final Resources resources;

    @Override
    public Object convert(Object value) {
        Category category = (Category) value;
        // The locale is read on each convert call, so a configuration change takes effect on the
        // next conversion.
        Locale locale = this.resources.getConfiguration().locale;
        CategoryId id = category.id;
        String title = category.title.translate(locale.getLanguage());
        // A title that has no translation for the language fails here with a NullPointerException
        // instead of producing an untitled category.
        Objects.requireNonNull(title, "title is marked non-null but is null");
        return new app.radar.comment.Category(id,
                title,
                category.color,
                category.order,
                null);
    }

    public ModelConverter(Resources resources) {
        this.resources = resources;
    }
}
