/*
 * A merge function that disregards the earlier String and returns the later one, so the most
 * recent value wins, null included.
 */
package app.place.usecase;

import java.util.function.BinaryOperator;

public final class LastValueMerger implements BinaryOperator<String> {

    public static final LastValueMerger INSTANCE = new LastValueMerger();

    @Override
    public final String apply(String previous, String current) {
        return current;
    }

}
