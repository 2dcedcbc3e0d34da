/*
 * Stateless identity function on strings, returning its argument unchanged, shared through
 * INSTANCE.
 */
package app.options.state;

import java.util.function.Function;

public final class StringCaster implements Function<String, String> {
    public static final StringCaster INSTANCE = new StringCaster();

    @Override
    public String apply(String o) {
        return o;
    }
}
