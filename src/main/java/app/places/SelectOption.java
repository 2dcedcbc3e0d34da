package app.places;

import e.l.a.q_2;

/**
 * Either title or titleI18n may be null.
 */
public class SelectOption {
    @q_2(name = "title")
    private String title;
    @q_2(name = "title_i18n")
    private LocalizedText titleI18n;

    public String getTitle() {
        return title;
    }

    public LocalizedText getTitleI18n() {
        return titleI18n;
    }
}
