package app.model;

import java.util.Map;

import lombok.NonNull;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A string with translations, identified by language codes.
 */
@Value
@lombok.experimental.FieldDefaults(level = lombok.AccessLevel.PUBLIC, makeFinal = true)
@Accessors(prefix = "i")
public class TranslatedString {
    @NonNull String defaultValue;
    @NonNull Map<String, String> values;

    /** Returns the translation for the language, or the default value if there is none. */
    @NonNull
    public String translate(String language) {
        // A language with no entry, or one mapped to null, falls back to the default value.
        String value = values.get(language);
        return value == null ? defaultValue : value;
    }

    /** Alias of translate(String), the name the locale mapping uses. */
    @NonNull
    public String forLanguage(String language) {
        return translate(language);
    }
}
