/*
 * Pairs an option with its chosen value. The title comes from the option, and equality covers both
 * fields, so two answers to the same option with different values are unequal.
 */
package app.radar.comment;

import app.ui.mvp.Titled;

import java.util.Objects;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NonNull;

@EqualsAndHashCode
public
class AnswerModel implements Titled {

    @NonNull public final OptionModel option;
    public final Object value;


    @Builder
    private AnswerModel(OptionModel option,
                        Object value) {

        // A null option fails here with a NullPointerException rather than later in getTitle,
        // which dereferences it.
        this.option = Objects.requireNonNull(option, "option is marked non-null but is null");
        this.value = value;
    }

    /** The constructor with the trailing marker argument the mapping code passes (ignored). */
    public AnswerModel(OptionModel option, Object value, Object marker) {
        this(option, value);
    }


    @NonNull @Override public String getTitle() {

        return option.getTitle();
    }
}
