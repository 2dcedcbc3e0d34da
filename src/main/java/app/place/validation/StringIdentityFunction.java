/*
 * Stateless mapper, shared through INSTANCE, that returns its input unchanged; a non-String input
 * throws ClassCastException.
 */
package app.place.validation;

import java.util.function.Function;

public final class StringIdentityFunction implements Function {
    public static final StringIdentityFunction INSTANCE = new StringIdentityFunction();

    @Override
    public final Object apply(Object obj) {
        return (String) obj;
    }
}
