package app.model;

import java.util.Map;

import lombok.NonNull;
import lombok.ToString;
import lombok.Value;
import lombok.experimental.Accessors;

/**
 * A string with translations, identified by language codes.
 */
@Value
@Accessors(prefix = "i")
public class TranslatedString {
    @ToString.Include(name = "defaultValue")
    @NonNull String iDefaultValue;
    @ToString.Include(name = "values")
    @NonNull Map<String, String> iValues;

    /** Returns the translation for the language, or the default value if there is none. */
    @NonNull
    public String translate(String language) {
        // A language with no entry, or one mapped to null, falls back to the default value.
        String value = iValues.get(language);
        return value == null ? iDefaultValue : value;
    }

    /** Alias of translate(String), the name the locale mapping uses. */
    @NonNull
    public String forLanguage(String language) {
        return translate(language);
    }
}
