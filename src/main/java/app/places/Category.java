/*
 * Moshi model of one category from the categories API: its id, a plain and a per-language title, a
 * color string, the option definitions it carries and a show_order value for sorting.
 */
package app.places;

import java.util.List;

import com.squareup.moshi.Json;

public class Category {
    @Json(name = "id")
    private int id;
    @Json(name = "title")
    private String title;
    @Json(name = "title_i18n")
    private LocalizedText titleI18n;
    @Json(name = "color")
    private String color;
    /**
     * Holds the category's own option definitions; if the key is absent the list stays null rather
     * than empty.
     */
    @Json(name = "options")
    private List<CategoryOption> options;
    @Json(name = "show_order")
    private int showOrder;

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public List<CategoryOption> getOptions() {
        return options;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public String getTitle() {
        return title;
    }

    public LocalizedText getTitleI18n() {
        return titleI18n;
    }
}
