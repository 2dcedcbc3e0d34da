/*
 * Moshi model of one option value: the option's id, name, type, owning category, sort order and
 * the value itself.
 */
package app.places;

import com.squareup.moshi.Json;

public class OptionValue {
    @Json(name = "id")
    private int id;
    @Json(name = "name")
    private String name;
    @Json(name = "type")
    private String type;
    /**
     * Boxed Integer, so it may be null.
     */
    @Json(name = "category_id")
    private Integer categoryId;
    @Json(name = "show_order")
    private int showOrder;
    /**
     * Declared as Object; Moshi yields a String, a Double, a Boolean, a List, a Map or null.
     */
    @Json(name = "value")
    private Object value;

    public Integer getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
