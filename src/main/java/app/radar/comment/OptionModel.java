package app.radar.comment;

import app.model.CategoryId;
import app.model.OptionId;
import app.model.OptionType;
import app.ui.mvp.Titled;

import java.util.List;
import java.util.Objects;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

/**
 * Only id and type are required; every other field may be null, zero or false, so readers check
 * before use.
 */
@EqualsAndHashCode
public class OptionModel implements Titled {

    @NonNull public final OptionId id;
    @NonNull public final OptionType type;

    public final CategoryId extra;
    /** The same id as extra, under the name the filter presenter reads. */
    @EqualsAndHashCode.Exclude public final CategoryId layout;
    public final String text;
    public final String caption;
    public final String note;
    public final Object value;
    public final List<OptionPair> choices;
    public final int count;
    public final boolean selected;


    /**
     * The builder property is defaultValue, which is stored in value; choices is kept as passed.
     */
    @Builder
    private OptionModel(OptionId id,
                        OptionType type,
                        CategoryId extra,
                        String text,
                        String caption,
                        String note,
                        Object defaultValue,
                        List<OptionPair> choices,
                        int count,
                        boolean selected) {

        this.id = Objects.requireNonNull(id, "id is marked non-null but is null");
        this.type = Objects.requireNonNull(type, "type is marked non-null but is null");

        this.extra = extra;
        this.layout = this.extra;
        this.text = text;
        this.caption = caption;
        this.note = note;
        this.value = defaultValue;
        this.choices = choices;
        this.count = count;
        this.selected = selected;
    }

    /** The constructor with the trailing marker argument the mapping code passes (ignored). */
    public OptionModel(OptionId id, OptionType type, CategoryId extra, String text, String caption, String note,
                       Object defaultValue, List<OptionPair> choices, int count, boolean selected, Object marker) {
        this(id, type, extra, text, caption, note, defaultValue, choices, count, selected);
    }


    @NonNull @Override public String getTitle() {

        // Concatenating with an empty string uses the OptionId's toString, not a raw id field.
        return "" + id;
    }


    /**
     * The constructor is private, so only code inside OptionModel can create pairs.
     */
    @AllArgsConstructor(access = AccessLevel.PRIVATE) @EqualsAndHashCode
    public static class OptionPair implements Titled {

        public final String key;
        public final String label;


        /** The pair constructor with the trailing marker argument the mapping code passes (ignored). */
        public OptionPair(String key, String label, Object marker) {
            this.key = key;
            this.label = label;
            this.first = this.label;
            this.second = this.key;
        }


        @NonNull @Override public String getTitle() {

            // The title is the key, not the label.
            return key.toString();
        }

        /** The same text as label, under the name the add-place mappers read. */
        @EqualsAndHashCode.Exclude public final String first;
        /** The same text as key, under the name the add-place mappers read. */
        @EqualsAndHashCode.Exclude public final String second;
    }
}
