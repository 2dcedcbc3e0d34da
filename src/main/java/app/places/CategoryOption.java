/*
 * Moshi model of one option definition a category or the global list offers: identity, display
 * texts in two languages, a type string, ordering, whether it is required, its choices and a
 * default value.
 */
package app.places;

import java.util.Map;

import com.squareup.moshi.Json;

public class CategoryOption {
    @Json(name = "id")
    private int id;
    @Json(name = "name")
    private String name;
    @Json(name = "title")
    private String title;
    @Json(name = "title_i18n")
    private LocalizedText titleI18n;
    @Json(name = "description_i18n")
    private LocalizedText descriptionI18n;
    @Json(name = "type")
    private String type;
    /**
     * Boxed Integer, so it can hold null when the JSON gives null or omits the key.
     */
    @Json(name = "category_id")
    private Integer categoryId;
    @Json(name = "show_order")
    private int showOrder;
    @Json(name = "required")
    private boolean required;
    /**
     * Keyed by the string keys of the JSON object, each mapped to a SelectOption with its display
     * titles.
     */
    @Json(name = "selectOptions")
    private Map<String, SelectOption> selectOptions;
    /**
     * Declared as Object, so Moshi fills it with whatever JSON shape arrives: a String, a Double
     * for any number, a Boolean, a List, a Map or null.
     */
    @Json(name = "default_value")
    private Object defaultValue;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public LocalizedText getDescriptionI18n() {
        return descriptionI18n;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Map<String, SelectOption> getSelectOptions() {
        return selectOptions;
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

    public String getType() {
        return type;
    }

    public boolean getRequired() {
        return required;
    }
}
