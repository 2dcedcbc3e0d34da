/*
 * Stateless shared function returning an OptionPair's key; any other argument type throws
 * ClassCastException.
 */
package app.filter.listeners;

import java.util.function.Function;

import app.radar.comment.OptionModel;

public final class FilterKeyExtractor implements Function {
    public static final FilterKeyExtractor INSTANCE = new FilterKeyExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((OptionModel.OptionPair) obj).key;
    }
}
