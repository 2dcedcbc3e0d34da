package app.places;

import e.l.a.q_2;

/**
 * Only German and English are held; either getter may return null.
 */
public class LocalizedText {
    @q_2(name = "de")
    private String german;
    @q_2(name = "en")
    private String english;

    public String getGerman() {
        return german;
    }

    public String getEnglish() {
        return english;
    }
}
