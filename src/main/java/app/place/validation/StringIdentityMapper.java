/*
 * Stateless pass-through mapper, shared through INSTANCE; the String cast makes any non-String
 * input throw ClassCastException.
 */
package app.place.validation;

import java.util.function.Function;

public final class StringIdentityMapper implements Function {
    public static final StringIdentityMapper INSTANCE = new StringIdentityMapper();

    @Override
    public final Object apply(Object obj) {
        return (String) obj;
    }
}
