/*
 * Stateless function returning an OptionPair's key; any other input fails the cast with
 * ClassCastException.
 */
package app.options.state;

import app.radar.comment.OptionModel;

import java.util.function.Function;

public final class OptionIdExtractor implements Function {
    public static final OptionIdExtractor INSTANCE = new OptionIdExtractor();

    @Override
    public Object apply(Object o) {
        return ((OptionModel.OptionPair) o).key;
    }
}
