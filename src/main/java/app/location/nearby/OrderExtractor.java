package app.location.nearby;

import java.util.function.ToIntFunction;

import app.radar.comment.OptionModel;

public final class OrderExtractor implements ToIntFunction {

    public static final OrderExtractor instance = new OrderExtractor();

    /**
     * Applies this function to the given argument.
     *
     * @param value the function argument
     * @return the function result
     */
    @Override
    public final int applyAsInt(Object value) {

        // Returns the count field; a non-OptionModel argument throws ClassCastException.
        return ((OptionModel) value).count;
    }
}
