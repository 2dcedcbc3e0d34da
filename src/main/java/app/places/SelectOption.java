/*
 * Moshi model of one choice in an option's selectOptions map, with a plain and a two-language
 * title.
 */
package app.places;

import com.squareup.moshi.Json;

public class SelectOption {
    @Json(name = "title")
    private String title;
    @Json(name = "title_i18n")
    private LocalizedText titleI18n;

    public String getTitle() {
        return title;
    }

    public LocalizedText getTitleI18n() {
        return titleI18n;
    }
}
