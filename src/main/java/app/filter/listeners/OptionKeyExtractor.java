/*
 * Maps an OptionItem to its option's extra value; it holds no state, so the single INSTANCE is
 * shared.
 */
package app.filter.listeners;

import app.options.state.OptionItem;

import java.util.function.Function;

public final class OptionKeyExtractor implements Function {
    public static final OptionKeyExtractor INSTANCE = new OptionKeyExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((OptionItem) obj).option.extra;
    }
}
