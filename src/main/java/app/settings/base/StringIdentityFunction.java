package app.settings.base;

import e.g.b.a.f_2;

/**
 * Returns its input unchanged. Used as the last step when building the unit values.
 */
public final class StringIdentityFunction implements f_2<String, String> {
    public static final StringIdentityFunction INSTANCE = new StringIdentityFunction();

    @Override
    public final String apply(String input) {
        return input;
    }
}
