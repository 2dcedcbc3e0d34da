package app.places;

import java.util.Map;

import e.l.a.q_2;

public class CategoryOption {
    @q_2(name = "id")
    private int id;
    @q_2(name = "name")
    private String name;
    @q_2(name = "title")
    private String title;
    @q_2(name = "title_i18n")
    private LocalizedText titleI18n;
    @q_2(name = "description_i18n")
    private LocalizedText descriptionI18n;
    @q_2(name = "type")
    private String type;
    /**
     * Boxed, so it may be null, unlike the int id and showOrder.
     */
    @q_2(name = "category_id")
    private Integer categoryId;
    @q_2(name = "show_order")
    private int showOrder;
    @q_2(name = "required")
    private boolean required;
    /**
     * This key is camelCase, unlike the snake_case keys around it; changing it changes the bound
     * key.
     */
    @q_2(name = "selectOptions")
    private Map<String, SelectOption> selectOptions;
    /**
     * Declared Object, so callers need an instanceof check before casting.
     */
    @q_2(name = "default_value")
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
