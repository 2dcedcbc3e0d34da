/*
 * Text in two languages, read from the JSON keys de and en; either may be null.
 */
package app.places;

import com.squareup.moshi.Json;

public class LocalizedText {
    @Json(name = "de")
    private String german;
    @Json(name = "en")
    private String english;

    public String getGerman() {
        return german;
    }

    public String getEnglish() {
        return english;
    }
}
