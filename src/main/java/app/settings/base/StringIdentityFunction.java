/*
 * Returns its input unchanged, typed as CharSequence, so the FluentIterable chains can build the
 * CharSequence arrays for the unit list.
 */
package app.settings.base;

import com.google.common.base.Function;

public final class StringIdentityFunction implements Function<String, CharSequence> {
    public static final StringIdentityFunction INSTANCE = new StringIdentityFunction();

    @Override
    public final String apply(String input) {
        return input;
    }
}
