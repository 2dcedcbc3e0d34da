package app.places;

import java.util.List;

import e.l.a.q_2;

/**
 * No field initializers: title, options and titleI18n stay null and the ints 0 unless assigned.
 */
public class Category {
    @q_2(name = "id")
    private int id;
    @q_2(name = "title")
    private String title;
    @q_2(name = "title_i18n")
    private LocalizedText titleI18n;
    @q_2(name = "color")
    private String color;
    @q_2(name = "options")
    private List<CategoryOption> options;
    @q_2(name = "show_order")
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
