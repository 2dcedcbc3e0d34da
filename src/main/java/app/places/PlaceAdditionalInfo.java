package app.places;

import e.l.a.q_2;

/**
 * Read form of additional_info; PlaceRequest sends the same key as a bare string.
 */
public class PlaceAdditionalInfo {
    @q_2(name = "html")
    private String html;

    public String getHtml() {
        return html;
    }
}
