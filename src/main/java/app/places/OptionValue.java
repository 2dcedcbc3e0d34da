package app.places;

import e.l.a.q_2;

public class OptionValue {
    @q_2(name = "id")
    private int id;
    @q_2(name = "name")
    private String name;
    @q_2(name = "type")
    private String type;
    @q_2(name = "category_id")
    private Integer categoryId;
    @q_2(name = "show_order")
    private int showOrder;
    /**
     * Declared Object, so callers need an instanceof check before casting; categoryId may be null.
     */
    @q_2(name = "value")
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
