package app.location.nearby;

import java.util.function.Function;

import java.util.Objects;

import app.model.PlaceOption;
import app.radar.comment.AnswerModel;
import app.radar.comment.OptionModel;

public final class OptionMapper implements Function {

    public final PlaceOption source;

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    @Override
    public final Object apply(Object t) {
        OptionModel option = (OptionModel) t;
        // A null option fails fast here with this message.
        Objects.requireNonNull(option, "option is marked non-null but is null");
        // Every answer carries the source's selectedValue, and the third argument is always null.
        return new AnswerModel(option,
                this.source.selectedValue,
                null);
    }

    public OptionMapper(PlaceOption source) {
        this.source = source;
    }
}
