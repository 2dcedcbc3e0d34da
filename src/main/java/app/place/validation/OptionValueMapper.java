/*
 * Stateless mapper, shared through INSTANCE, that maps an OptionModel.OptionPair to its key field.
 */
package app.place.validation;

import java.util.function.Function;

import app.radar.comment.OptionModel;

public final class OptionValueMapper implements Function {
    public static final OptionValueMapper INSTANCE = new OptionValueMapper();

    @Override
    public final Object apply(Object obj) {
        return ((OptionModel.OptionPair) obj).key;
    }
}
