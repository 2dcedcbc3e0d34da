/*
 * Extracts the first element of an android Pair as a domain Category; the second element is
 * ignored.
 */
package app.location.nearby;

import android.util.Pair;

import app.model.Category;

public final class PairFirstFunction implements io.reactivex.functions.Function {

    public static final PairFirstFunction instance = new PairFirstFunction();

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        // A first element that is not a Category throws ClassCastException here.
        return (Category) pair.first;
    }
}
